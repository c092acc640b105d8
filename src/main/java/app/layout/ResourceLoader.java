/*
 * Fetches resource bytes by URL, from a MOBI book's records when a book is set, and otherwise from
 * inline data: URIs or by loading the URL. Two maps are keyed differently: replacements by the raw
 * url, and the load cache by the combined base and url path. Loaded results are cached, null
 * included. getResource resolves once; if nothing comes back, it drops a replacement entry and
 * resolves again.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.BitmapCodec;
import app.codec.CharUtil;
import app.codec.MessageFormatter;
import app.codec.NameTable;
import app.codec.OutputSink;
import app.codec.ArrayUtil;
import app.codec.ByteArrayUtil;
import app.util.BitmapUtils;
import java.util.HashMap;

public final class ResourceLoader {
	public int maxLength = 100000;
	public HashMap<String, byte[]> cache = new HashMap<>();
	public HashMap<String, byte[]> replacements = new HashMap<>();
	public DocumentLogger errorListener;
	public MobiDocument book;

	public ResourceLoader() {
	}

	public ResourceLoader(MobiDocument book, DocumentLogger errorListener) {
		this.book = book;
		this.errorListener = errorListener;
	}

	public final byte[] getResourceOrEmpty(String base, String url) {
		return getResource(base, url, true);
	}

	public final byte[] getResource(String base, String url, boolean empty) {
		ResourceData data = resolveResource(base, url, 0);
		// Source 1, a kindle: url inside a book, yields null with no fallback, even when empty
		// bytes were asked for.
		if (data.source == 1) {
			return null;
		} else if (ArrayUtil.isNonEmpty(data.data)) {
			return data.data;
		} else {
			// Only the non-book path (source 0) retries. The url's replacement is removed so the
			// next resolve reaches the cache or the loader, and a path cached earlier still
			// answers from the cache.
			if (data.source == 0 && replacements.containsKey(url)) {
				BitmapUtils.removeKey(replacements, url);
				data = resolveResource(base, url, 0);
				if (ArrayUtil.isNonEmpty(data.data)) {
					return data.data;
				}
			}

			return empty ? BitmapCodec.emptyBytes() : null;
		}
	}

	public final ResourceData resolveResource(String base, String url, int cleanup) {
		String path = ByteArrayUtil.combine(base, url);
		byte[] bytes = null;
		int source = 0;
		if (book != null) {
			byte[] record = null;
			// Inside a book, a url not starting with kindle: must parse to a record index; if it
			// does not, the lookup throws rather than returning null.
			if (!url.startsWith("kindle:")) {
				int index = AlignmentUtil.parseResourceIndex(url);
				if (index == Integer.MIN_VALUE) {
					throw new IllegalStateException(MessageFormatter.format("Unknown resource in MOBI '{0}'.", url));
				}

				record = book.records.get(index);
				source = 2;
			} else {
				source = 1;
			}

			switch (source) {
				case 0:
					bytes = loadDataOrFile(url, path, cleanup);
					break;
				case 2:
					source = 2;
					bytes = record;
			}
		} else {
			bytes = loadDataOrFile(url, path, cleanup);
		}

		// With cleanup 0, which getResource always passes, the bytes go through
		// ValueFormatter.decompressIfGzipped.
		if (cleanup == 0) {
			bytes = ValueFormatter.decompressIfGzipped(bytes);
		}

		return new ResourceData(bytes, source);
	}

	public final byte[] loadDataOrFile(String url, String path, int mode) {
		// A replacement for the url wins over the cache and is not itself put in the cache.
		if (replacements.containsKey(url)) {
			return replacements.get(url);
		} else if (cache.containsKey(path)) {
			return cache.get(path);
		} else {
			byte[] bytes = null;
			switch (mode) {
				case 0:
					{
						// The table is read but not used here.
						NameTable table = AlignmentNames.TABLE;
						// For a data: URI, the text after "base64," (7 characters) is decoded; for
						// data:image/png;base64,AAAA that is AAAA. The marker must come at or
						// after data:.
						int dataIndex = path.indexOf("data:");
						if (dataIndex >= 0) {
							int base64Index = path.indexOf("base64,");
							if (base64Index >= 0 && base64Index >= dataIndex) {
								try {
									bytes = BitmapUtils.decodeBase64(path.substring(base64Index + 7));
								} catch (Exception e) {
									// Malformed inline data is ignored.
								}
							}
						}

						// cid: references are never fetched; any other path with no inline data is
						// loaded by URL.
						if (bytes == null && !path.startsWith("cid:")) {
							bytes = loadFromUrl(path);
						}
						break;
					}
				case 1:
				case 2:
					bytes = loadFromUrl(path);
			}

			// Null results are cached too, so a path that failed once returns null from the cache
			// without another fetch.
			cache.put(path, bytes);
			return bytes;
		}
	}

	public final byte[] loadFromUrl(String url) {
		byte[] bytes = null;

		try {
			OutputSink output = app.codec.ResourceLoader.loadDocument(url, maxLength);

			try {
				// An empty stream leaves bytes null, the same result as a failure.
				if (output.getLength() > 0L) {
					bytes = CharUtil.readAll(output);
				}
			} finally {
				output.close();
			}

			return bytes;
		} catch (Exception e) {
			return null;
		} finally {
			// Logs one entry whenever no bytes came back, whether from an exception or from an
			// empty stream.
			if (bytes == null && errorListener != null) {
				errorListener.log(new LogEntry(16, 1, MessageFormatter.format("The resource '{0}' couldn't be loaded.", url)));
			}
		}
	}
}
