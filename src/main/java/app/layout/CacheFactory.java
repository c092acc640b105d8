/*
 * Builds cache objects around one SubCache sized by capacity. Every ItemCache and SourceLoader
 * made by the same factory reaches that shared store through its own StoreLookup, StoreReader and
 * StoreWriter. The capacity, mode, policy and strict settings given at construction are passed on
 * to each ItemCache. getInstance lazily creates a process-wide factory with capacity 0.
 */
package app.layout;

import app.codec.Color2;

import java.util.Collection;

public final class CacheFactory {
	/**
	 * Volatile so that the double-checked lock in getInstance publishes a fully built factory to
	 * other threads.
	 */
	public static volatile CacheFactory instance;
	public static Object lock = new Object();
	public int capacity;
	public int mode;
	public SubCache store;
	public Color2 policy;
	public boolean strict;

	/**
	 * Uses mode 0, the Color2.DEFAULT policy and non-strict writes.
	 */
	public CacheFactory(int capacity) {
		Color2 defaultPolicy = Color2.DEFAULT;
		this.capacity = capacity;
		this.mode = 0;
		this.store = new SubCache(capacity);
		this.policy = defaultPolicy;
		this.strict = false;
	}

	/**
	 * Each call builds a fresh parser, lookup, listener and reader/writer pair; only the store is
	 * shared with other caches from this factory.
	 */
	public final ItemCache createCache(Collection<CssRuleBlock> blocks) {
		SubCache store;
		return new ItemCache(blocks,
				new CssStyleSource(new CssParser(new RawCss()),
						new StoreLookup(new LookupKeyFactory(), this.store)),
				new CacheConfig(this.capacity, this.mode), new CacheListener(),
				new StoreReader(store = this.store), new ModePolicy(this.mode),
				new StoreWriter(store, this.strict),
				this.capacity, this.policy);
	}

	public final SourceLoader createLoader(String name, ResourceLoader loader) {
		return new SourceLoader(name, loader, new StoreLookup(new LookupKeyFactory(), this.store),
				new CssParser(new RawCss()));
	}

	public CacheFactory(int capacity, int mode, Color2 policy, boolean strict) {
		this.capacity = capacity;
		this.mode = mode;
		this.store = new SubCache(capacity);
		this.policy = policy;
		this.strict = strict;
	}

	public static CacheFactory getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new CacheFactory(0);
				}
			}
		}
		return instance;
	}

    /** The registered cascade rules DeclarationBlock.flatten runs. */
    public StyleRuleRegistry registry = new StyleRuleRegistry();
}
