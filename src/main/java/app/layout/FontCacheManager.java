/*
 * Runs every font lookup under one lock that it shares with its font data and style caches. The
 * constructor creates the lock first, because both caches receive it. It then builds a line
 * breaker chain that holds a single Page breaker. Each find method takes the lock and hands the
 * name, size and style to one of three lookups in the style cache, passing that chain.
 */
package app.layout;

import app.codec.FontInfo;
import app.codec.LineBreakerChain;

public class FontCacheManager
{
	public static  FontCacheManager INSTANCE;

	public FontInfo cache;
	public StyleFontCache styleCache;
	public Object lock;
	public LineBreakerChain lineBreakerFactory;
	public FontDataCache fontCache;

	static {
		INSTANCE = new FontCacheManager();
	}

	public FontCacheManager() {
		this.lock = new Object();
		this.fontCache = new FontDataCache(this.lock, this);
		this.styleCache = new StyleFontCache(this.lock);
		synchronized (this.lock)
		{
		this.lineBreakerFactory = new LineBreakerChain( new FontLineBreaker[] { new Page() });
		}
	}

	public final FontInfo findFirst(String name, int size, Font style) {
		synchronized (this.lock)
		{
		return this.styleCache.firstLookup.find(name, size, style, this.lineBreakerFactory);
		}
	}

	public final FontInfo findSecond(String name, int size, Font style)
	{
		synchronized (this.lock)
		{
		return this.styleCache.secondLookup.find(name, size, style, this.lineBreakerFactory);
		}
	}

	public final FontInfo findThird(String name, int size, Font style)
	{
		synchronized (this.lock)
		{
		return this.styleCache.thirdLookup.find(name, size, style, this.lineBreakerFactory);
		}
	}

}
