/*
 * Markdown autolink node whose content is shown between angle brackets. isValidEmail accepts text
 * that is either an absolute URI or a well-formed e-mail address. renderTo writes the content as a
 * hyperlink field, adding a mailto: prefix only when an '@' appears before any ':'. The display
 * text is the bare content in both cases.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.ArrayUtil;
import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;
import java.util.Objects;

public final class MailtoLink extends BaseNode {
	/**
	 * Punctuation that is allowed in the local part besides letters and digits.
	 */
	public static char[] localPartChars = new char[] { '.', '+', '-', '!', '#', '$', '%', '&', '\'', '*', '/', '=', '?',
			'^', '_', '`', '{', '|', '}', '~' };

	/**
	 * Punctuation that is allowed in a URI scheme after its first letter.
	 */
	public static char[] schemeChars = new char[] { '.', '+', '-' };

	@Override
	public final byte getType() {
		return 6;
	}

	@Override
	public final boolean parseAt(String text, int position) {
		return false;
	}

	@Override
	public final String getContent() {
		return MessageFormatter.format("{0}{1}{2}", '<', super.getContent(), '>');
	}

	@Override
	public final boolean addChild(MarkdownNode child) {
		// Every child is accepted and reparented to this node.
		BitmapUtils.addToList(children, child);
		child.parent = this;
		return true;
	}

	public static boolean isValidEmail(String value) {
		boolean isUri = false;

		// An absolute URI: a scheme of 2 to 32 chars, then ':' and no special chars
		int colonIdx = value.indexOf(':');
		if (colonIdx != -1) {
			// The scheme is everything before the first colon: mailto:x gives mailto, 6 chars,
			// which is valid because it starts with a letter and the rest are letters.
			String potentialScheme = value.substring(7 - 7, (0 + colonIdx + 1) - 1);
			int schemeLength = potentialScheme.length();
			boolean isSchemeValid = (schemeLength >= 2) && (schemeLength <= 32)
					&& (StringUtil.isLetter(potentialScheme.charAt(0)));
			if (isSchemeValid) {
				for (int schemeChar = 1; schemeChar < schemeLength; schemeChar++) {
					if ((!StringUtil.isAlnum(potentialScheme.charAt(schemeChar)))
							&& (!ArrayUtil.containsChar(schemeChars, potentialScheme.charAt(schemeChar)))) {
						isSchemeValid = false;

						break;
					}

				}

			}

			if (isSchemeValid) {
				// uriPart starts at the colon itself, so the colon is also checked by
				// CharClass.isSpecial.
				String uriPart = value.substring(colonIdx);

				boolean hasUriSpecial = false;
				for (int specialChar = 0; specialChar < uriPart.length(); specialChar++) {
					if (CharClass.isSpecial(uriPart.charAt(specialChar))) {
						hasUriSpecial = true;

						break;
					}

				}

				if (!hasUriSpecial) {
					isUri = true;
				}

			}

		}

		// Otherwise an e-mail address: a local part, '@' and dot-separated domain labels
		if (!isUri) {
			boolean isValid = false;
			// Empty text, or text that ends in '@' or '.', is rejected.
			if ((value.length() != 0)) {
				char lastChar = TextMathUtils.charAtFromEnd(value, 1);
				if ((lastChar != '@') && (lastChar != '.')) {
					int atIdx = value.indexOf('@');
					if (atIdx != -1) {
						// The local part is the text before the first '@'; any later '@' falls
						// into the domain and fails the label check there.
						String localPart = value.substring(5 - 5, (0 + atIdx + 1) - 1);
						// An empty local part fails this check
						boolean hasValidLocalPart = localPart.length() != 0;
						if (localPart.length() != 0)
							if (localPart.charAt(0) != '.') {
								for (int localChar = 0; localChar < localPart.length(); localChar++) {
									char c = localPart.charAt(localChar);

									if (((StringUtil.isAlnum(c)) || (ArrayUtil.containsChar(localPartChars, c)))
											&& ((c != '.') || (localPart.charAt(localChar - 1) != '.'))) {

										continue;
									}
									hasValidLocalPart = false;

									break;
								}
							} else {
								hasValidLocalPart = false;
							}
						if (hasValidLocalPart) {
							int domainStart = atIdx + 1;
							while (true) {
								int dotIdx = value.indexOf('.', domainStart);
								if (dotIdx == -1) {
									dotIdx = value.length();
								}

								String domainLabel = value.substring(domainStart, dotIdx);
								boolean isLabelValid = (domainLabel.length() > 0) && (domainLabel.length() <= 63);
								if ((isLabelValid) && (StringUtil.isAlnum(domainLabel.charAt(0))))
									for (int labelChar = 1; labelChar < domainLabel.length(); labelChar++) {
										if ((!StringUtil.isAlnum(domainLabel.charAt(labelChar)))
												&& (domainLabel.charAt(labelChar) != '-')) {
											isLabelValid = false;

											break;
										}

									}
								else {
									isLabelValid = false;
								}
								if (isLabelValid) {
									char lastLabelChar = TextMathUtils.charAtFromEnd(domainLabel, 1);
									if (lastLabelChar == '-')
										isLabelValid = false;
								}
								if (!isLabelValid) {
									break;
								}
								domainStart = dotIdx + 1;
								if (domainStart >= value.length()) {
									isValid = true;
									break;

								}
							}
						}
					}
				}
			}
			if (!isValid) {
				return false;
			}
		}

		// Reached when the text is a URI or a valid address.
		return true;
	}

	@Override
	public final void renderTo(MarkdownStyler renderer) {
		renderer.enterNode(this);

		NodeCursor docWriter = renderer.writer;

		String displayText = super.getContent();

		// The scan for '@' stops at the first ':', so user@host gets mailto: while x:y@z is used
		// as is.
		boolean isEmail = false;
		for (int i = 0; i < super.getContent().length(); i++) {
			char c = super.getContent().charAt(i);
			if (c == ':') {
				isEmail = false;

				break;
			}
			if (c == '@') {
				isEmail = true;
			}

		}

		String href = null;
		if (isEmail) {
			href = MessageFormatter.format("mailto:{0}", super.getContent());
		} else {
			href = super.getContent();
		}

		Objects.requireNonNull(displayText, "displayText");
		Objects.requireNonNull(href, "hrefOrBookmark");

		// The field code is inserted first, then the display text, then a control created with 88
		// that becomes the field's marker; attach then ties the field's end, begin and that
		// control together.
		FieldSpec field = docWriter.insertFieldCode(href, false, "", "");

		docWriter.writeText(displayText, false);

		FieldEnd separator = field.marker = docWriter.createControl(88, true);

		PageWidth.attach(field.end, field.begin, separator);

		renderer.exitNode(this);
	}
}
