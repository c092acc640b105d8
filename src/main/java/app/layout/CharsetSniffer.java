/*
 * Guesses a document's character encoding by scanning the start of HTML or XML markup for an XML
 * encoding declaration or a meta charset or content-type declaration. sniff drives one
 * CharsetSniffer over an InputReader. Each pass finds the next '<', reads a lowercase tag name,
 * skips comment and style bodies, and reads attributes with readToken. It then updates parseState
 * and the detected encoding from the tag. parseState counts tags and jumps to 3 on html, a meta
 * charset or a text/html declaration; reaching 3 is isDone, and only then does sniff return a
 * result.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.CodePageEncoding;
import app.codec.ContentTypeTable;
import app.codec.DefaultRange;
import app.codec.InputReader;
import app.codec.MessageFormatter;
import app.codec.OrderedCounter;
import app.codec.RegexMatch;
import app.codec.StringUtil;

public final class CharsetSniffer
{
	/**
	 * After an optional leading quote, captures text up to the first quote, semicolon or space;
	 * for "text/html; charset=utf-8" group 1 is text/html.
	 */
	public static DefaultRange leadingCharsetPattern = new DefaultRange("^['\"]?([^'\"; ]*)", 66);

	/**
	 * Captures the text after charset= up to a quote, semicolon or space, such as utf-8 in the
	 * example above.
	 */
	public static DefaultRange charsetPattern = new DefaultRange("charset=([^'\"; ]*)", 66);

	/**
	 * Tag names are matched by index in both switches of sniff. An unreadable tag name maps to the
	 * empty entry at index 11.
	 */
	public static final ContentTypeTable metaTagNames = new ContentTypeTable(new String[]{ "?xml","!doctype","html","head","title","meta","script","/head","body","!--","style","","table","tr","td","h1","h2","h3","h4","h5","h6","div","p","img","ol","ul" }
	);

	public InputReader input;

	/**
	 * A negative value stops the scan without a result, and 3 or more means isDone.
	 */
	public int parseState;

	/**
	 * Once true, later declarations no longer change detectedCharset.
	 */
	public boolean charsetFound;

	public CodePageEncoding detectedCharset;

	/**
	 * Shared scratch buffer for tag names and tokens; each reader clears it before use.
	 */
	public StringBuilder nameBuffer = new StringBuilder();

	/**
	 * Returns true for the encodings from getBigEndianUnicode and getUnicode, code page 12001,
	 * UTF-32 and UTF-7, and false for all others. The shared UTF-32 instance is created on the
	 * first call that needs it.
	 */
	public static boolean isUnsupported(CodePageEncoding encoding)
	{
		if (!encoding.equals(CodePageEncoding.getBigEndianUnicode()) && !encoding.equals(CodePageEncoding.getUnicode()) && !encoding.equals(CodePageEncoding.forCodePage(12001)))
		{
			if (CodePageEncoding.utf32Encoding == null)
			{
				CodePageEncoding.utf32Encoding = new CodePageEncoding(CodePageEncoding.CodePageId.UTF32);
			}

			if (!encoding.equals(CodePageEncoding.utf32Encoding) && !encoding.equals(CodePageEncoding.getUtf7()))
			{
				return false;
			}
		}

		return true;
	}

	public static DetectionResult sniff(InputReader reader)
	{
		CharsetSniffer sniffer = new CharsetSniffer(reader);
		sniffer.detectedCharset = reader.encoding;

		// When the reader already uses one of those encodings it is kept, and no declaration in
		// the markup overrides it.
		if (isUnsupported(sniffer.detectedCharset))
		{
			sniffer.charsetFound = true;
		}

		DetectionResult result = null;

		// Scanning continues while the state is between 0 and 2, or after it reaches 3 until a
		// charset is found. A negative state ends the loop.
		label161:
		while (!sniffer.isDone() && sniffer.parseState >= 0 || sniffer.isDone() && !sniffer.charsetFound)
		{
			char c = 0;
			boolean done = true;

			// Scan to the next '<'; a stray '>' or the end of input ends the search
			for (;;)
			{
				if (sniffer.input.hasNext())
				{
					c = sniffer.input.read();

					if (c == '<')
					{
						// The '<' is pushed back so the name reader below consumes it first.
						sniffer.input.unread();
						done = false;
					}
					else if (c == '>')
					{
						done = true;
					}
					else
					{
						continue;
					}
				}

				break;
			}

			if (done)
			{
				break;
			}

			String tagName;

			label163:
			{
				if (sniffer.input.hasNext())
				{
					sniffer.input.read();
					sniffer.nameBuffer.setLength(0);

					while (sniffer.input.hasNext())
					{
						c = sniffer.input.read();

						// A NUL character abandons the name, which falls through to the empty name
						// and ends the scan.
						if (c == 0)
						{
							break;
						}

						if (c == '>')
						{
							// The '>' is pushed back so the attribute reader sees the tag end.
							sniffer.input.unread();
							tagName = sniffer.nameBuffer.toString();

							break label163;
						}
						else if (StringUtil.isSpace(c))
						{
							tagName = sniffer.nameBuffer.toString();

							break label163;
						}
						else if (c == '-' && "!-".equals(sniffer.nameBuffer.toString()))
						{
							tagName = "!--";

							break label163;
						}
						else
						{
							sniffer.nameBuffer.append(StringUtil.lowerChar(c));
						}
					}
				}

				tagName = "";
			}

			// This first switch prepares the reader before attributes are read. Indexes 0 to 6
			// call input.skip(), 7 and 8 leave raw text mode, 9 and 10 consume comment or style
			// bodies, and 11 stops.
			switch (metaTagNames.indexOf(tagName))
			{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				sniffer.input.skip();

				break;
			case 7:
			case 8:
				sniffer.input.inRawText = false;

				break;
			case 9:
				// Comment: read until "-->" (two or more dashes followed by '>')
				for (;;)
				{
					// The dash count restarts after any other character, so "-x->" does not close
					// the comment. A line break also calls input.skip() before restarting.
					int dashCount = 0;

					for (;;)
					{
						if (!sniffer.input.hasNext())
						{
							break label161;
						}

						c = sniffer.input.read();

						if (c == '\n' || c == '\r')
						{
							sniffer.input.skip();

							break;
						}

						if (c == '-')
						{
							++dashCount;
							continue;
						}

						if (c == '>' && dashCount >= 2)
						{
							// A closed comment starts the next outer pass without reading
							// attributes.
							continue label161;
						}

						break;
					}
				}
			case 10:
			{
				// Style block: keep the last 8 characters in a ring buffer and stop at "</style>"
				String target = "</style>";
				StringUtil.isNonEmpty(target);
				boolean match = false;
				int seen = 0;
				char[] buffer = new char[8];
				int skipChar = 0;
				int count = 0;

				while (sniffer.input.hasNext())
				{
					c = sniffer.input.read();
					buffer[skipChar] = StringUtil.lowerChar(c);

					++skipChar;
					skipChar %= target.length();

					++seen;

					// Once eight characters have been seen, skipChar points at the oldest one, so
					// reading from skipChar compares the last eight characters in order. Input
					// ending in "</STYLE>" matches after lowercasing.
					if (seen >= target.length())
					{
						seen = target.length();
						match = true;

						for (count = 0; count < target.length(); ++count)
						{
							if (target.charAt(count) != buffer[(skipChar + count) % target.length()])
							{
								match = false;

								break;
							}
						}
					}

					if (match)
					{
						sniffer.input.skip();

						continue label161;
					}

					if (c == '{' || c == '}' || c == ';' || c == ',')
					{
						sniffer.input.skip();
					}
				}

				// Input that ends inside a style block stops the scan.
				break label161;
			}
			case 11:
				break label161;
			default:
				break;
			}

			OrderedCounter attrs = new OrderedCounter(true);

			for (;;)
			{
				String attrName = sniffer.readToken();
				String attrValue;
				boolean hasValue;

				if (!"".equals(attrName))
				{
					label167: for (;;)
					{
						if (sniffer.input.hasNext())
						{
							c = sniffer.input.read();

							if (StringUtil.isSpace(c))
							{
								continue;
							}

							// A name without '=' gets an empty value, and the lookahead character
							// is pushed back for the next name.
							if (c != '=')
							{
								sniffer.input.unread();
								attrValue = "";

								break label167;
							}
						}

						// Reached after '=' or at end of input; at end of input readToken returns
						// "".
						attrValue = sniffer.readToken();

						break label167;
					}

					hasValue = true;
				}
				else
				{
					attrValue = "";
					hasValue = false;
				}

				if (!hasValue)
				{
					// An empty name from readToken ends the attribute list.
					break;
				}

				if ("".equals(attrName))
				{
					continue;
				}

				String normName = MessageFormatter.normalize(attrName);
				attrs.put(normName, MessageFormatter.normalize(attrValue));

				if (normName.startsWith("xmlns:"))
				{
					sniffer.input.skip();
				}
			}

			boolean selfClosed;

			// The tag is accepted only if '>' is among the next two characters, which allows one
			// character such as '/' before it. Otherwise attrs is cleared and the scan stops.
			if (sniffer.input.hasNext() && (sniffer.input.read() == '>' || sniffer.input.hasNext() && sniffer.input.read() == '>'))
			{
				selfClosed = true;
			}
			else
			{
				selfClosed = false;
			}

			if (!selfClosed)
			{
				attrs = null;
			}

			if (attrs == null)
			{
				break label161;
			}

			int tagIndex = metaTagNames.indexOf(tagName);

			// This second switch acts on the finished tag: the XML declaration's encoding,
			// doctype, html, meta, body and the listed content tags move parseState or set the
			// charset.
			switch (tagIndex)
			{
			case 0:
				if (!sniffer.charsetFound)
				{
					String encodingAttr = (String)attrs.get("encoding");

					if (encodingAttr != null)
					{
						sniffer.applyCharset(encodingAttr);
					}
				}

				break;
			case 1:
				// A doctype with an html entry marks the scan done at once. Any other doctype sets
				// -1, and the loop exits without a result.
				sniffer.parseState = attrs.indexOfKey("html") >= 0 ? 3 : -1;

				break;
			case 2:
				sniffer.parseState = 3;

				break;
			case 3:
			case 4:
				sniffer.parseState += 1;

				break;
			case 5:
				// A meta tag counts as one step even when it declares nothing.
				sniffer.parseState += 1;

				if (!sniffer.charsetFound)
				{
					String httpEquiv = (String)attrs.get("http-equiv");
					String charsetAttr = (String)attrs.get("charset");

					// A charset attribute counts only when there is no http-equiv, and it also
					// marks the scan done.
					if (charsetAttr != null && httpEquiv == null)
					{
						sniffer.applyCharset(charsetAttr);
						sniffer.parseState = 3;
					}
					else if (httpEquiv != null && "content-type".equals(MessageFormatter.normalize(httpEquiv)))
					{
						String contentValue = (String)attrs.get("content");

						if (contentValue != null)
						{
							RegexMatch du = leadingCharsetPattern.match(contentValue);

							if (du.matched && "text/html".equals(MessageFormatter.normalize(du.groups().get(1).value)))
							{
								sniffer.parseState = 3;
							}

							du = charsetPattern.match(contentValue);

							if (du.matched)
							{
								sniffer.applyCharset(du.groups().get(1).value);
							}
						}
					}
				}

				break;
			case 6:
			case 7:
				break;
			case 8:
				sniffer.parseState += 1;

				break;
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
				sniffer.parseState += 1;

				break;
			}
		}

		// Only a scan that reached state 3 returns a result. Otherwise the caller gets null even
		// if a charset was found.
		if (sniffer.isDone())
		{
			result = new DetectionResult();
			result.format = 50;
			result.encoding = sniffer.detectedCharset;
		}

		return result;
	}

	/**
	 * Reads one attribute name or value after skipping spaces. A quoted token runs to the matching
	 * quote; an unquoted one stops at a space or before '/', '>' or '='. Returns "" at end of
	 * input.
	 */
	public final String readToken()
	{
		char quote = 0;

		while (this.input.hasNext())
		{
			quote = this.input.read();

			if (!StringUtil.isSpace(quote))
			{
				if (quote == '\'' || quote == '"')
				{
					this.nameBuffer.setLength(0);

					while (this.input.hasNext())
					{
						char c = this.input.read();

						if (c == quote)
						{
							break;
						}

						this.nameBuffer.append(c);
					}

					// A present but empty quoted value comes back as "empty", so it is not taken
					// for the "" that ends attribute reading.
					return this.nameBuffer.length() > 0 ? this.nameBuffer.toString() : "empty";
				}

				this.input.unread();
				this.nameBuffer.setLength(0);

				while (this.input.hasNext())
				{
					char c = this.input.read();

					if (StringUtil.isSpace(c))
					{
						break;
					}

					if (c == '/' || c == '>' || c == '=')
					{
						this.input.unread();

						break;
					}

					this.nameBuffer.append(c);
				}

				return this.nameBuffer.toString();
			}
		}

		return "";
	}

	public CharsetSniffer(InputReader input)
	{
		this.input = input;
	}

	/**
	 * Names that forName rejects with IllegalArgumentException, or that isUnsupported lists, are
	 * ignored and leave detectedCharset and charsetFound unchanged.
	 */
	public final void applyCharset(String name)
	{
		try
		{
			CodePageEncoding encoding = CodePageEncoding.forName(name);

			if (!isUnsupported(encoding))
			{
				this.detectedCharset = encoding;
				this.charsetFound = true;
			}
		}
		catch (IllegalArgumentException ignored)
		{
		}
	}

	public final boolean isDone()
	{
		return this.parseState >= 3;
	}
}
