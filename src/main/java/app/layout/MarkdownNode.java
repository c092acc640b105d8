package app.layout;

import app.codec.StringUtil;

/**
 * Text node split into prefix, number, content, unit and suffix segments, linked to a parent node.
 */
public abstract class MarkdownNode {

  public String prefix = "";
  public String number = "";
  public String content = "";
  public String unit = "";
  public String suffix = "";

  public int start;

  public boolean flag = true;

  /** Parent node in the hierarchy. */
  public BaseNode parent;

  public abstract boolean addChild(MarkdownNode other);

  public abstract boolean parseAt(String text, int start);

  /** Whether an ancestor has type 21 or 22. */
  public final boolean hasPrecedingTag() {
    BaseNode ancestor = findNextMatch((byte) 21, (byte) 22);

    return ancestor != null;
  }

  /** Whether an ancestor has type 15. */
  public final boolean hasPrecedingMarker() {
    BaseNode ancestor = findNextOfKind((byte) 15);

    return ancestor != null;
  }

  /**
   * scanNumber stops only when the accumulated width equals this value exactly.
   */
  public int getMaxScan() {
    return Integer.MAX_VALUE;
  }

  public abstract byte getType();

  public final boolean isFirstChild() {
    BaseNode parentNode = this.parent;

    // Identity comparison, not equals.
    return parentNode != null && parentNode.getChild(0) == this;
  }

  /**
   * With no trailing-space index this returns the measured width of the whole content; otherwise
   * it returns the measured width of the text before that index.
   */
  public final int getContentWidth() {
    int p = StringUtil.indexOfTrailingSpace(this.content);
    if (p == -1) {
      return TextMeasure.stringWidth(this.content);
    }

    return TextMeasure.stringWidth(this.content.substring(0, p + 0));
  }

  public final int getPrefixLength() {
    return TextMeasure.stringWidth(this.prefix);
  }

  public final int getNumberWidth() {
    return TextMeasure.stringWidth(this.number);
  }

  /**
   * Counts characters, not measured width.
   */
  public int getLength() {
    return this.prefix.length()
        + this.number.length()
        + this.content.length()
        + this.unit.length()
        + this.suffix.length();
  }

  public int getWidth() {
    return TextMeasure.stringWidth(this.prefix);
  }

  /** Index of this node among its parent's children, or -1. */
  public final int indexInParent() {
    BaseNode parentNode = this.parent;

    if (parentNode != null) {
      for (int i = 0; i < parentNode.getCount(); ++i) {
        // Identity comparison, so an equal but distinct node gives -1.
        if (parentNode.getChild(i) == this) {
          return i;
        }
      }
    }

    return -1;
  }

  /** Closest ancestor whose type is one of the given types. */
  public final BaseNode findNextMatch(byte... types) {
    BaseNode ancestor = this.parent;
    while (ancestor != null && !ancestor.matchesKind(types)) {
      ancestor = ancestor.parent;
    }
    return ancestor;
  }

  /** Closest ancestor of the given type. */
  public final BaseNode findNextOfKind(byte type) {
    BaseNode ancestor = this.parent;
    while (ancestor != null && ancestor.getType() != type) {
      ancestor = ancestor.parent;
    }
    return ancestor;
  }

  /** Inverts the flag of every type 15 ancestor. */
  public final void invertFlags() {
    MarkdownNode ancestor = this.parent;
    while (ancestor != null) {
      if (ancestor.getType() == 15) {
        ancestor.flag = !ancestor.flag;
      }
      ancestor = ancestor.parent;
    }
  }

  /** Sets the flag of every type 15 ancestor. */
  public final void resetFlags() {
    MarkdownNode ancestor = this.parent;
    while (ancestor != null) {
      if (ancestor.getType() == 15) {
        ancestor.flag = true;
      }
      ancestor = ancestor.parent;
    }
  }

  /** Closest type 15 ancestor whose flag equals the given one. */
  public final BaseNode findFirstMarker(boolean style) {
    BaseNode ancestor = this.parent;
    while (ancestor != null) {
      if (ancestor.getType() == 15 && ancestor.flag == style) {
        return ancestor;
      }
      ancestor = ancestor.parent;
    }
    return null;
  }

  /** Farthest type 15 ancestor whose flag equals the given one. */
  public final BaseNode findLastMarker(boolean style) {
    BaseNode ancestor = this.parent;
    BaseNode result = null;
    while (ancestor != null) {
      if (ancestor.getType() == 15 && ancestor.flag == style) {
        result = ancestor;
      }
      ancestor = ancestor.parent;
    }
    return result;
  }

  public boolean isSeparator(char c) {
    return false;
  }

  public boolean isBlank(char c) {
    return c == ' ' || c == '\t';
  }

  /**
   * Example with '#' as a separator of non-zero width: "  ##abc##  " yields prefix "  ", number
   * "##", suffix "  ", unit "##" and content "abc". Without a unit the suffix is dropped and the
   * content runs to the end of the text.
   */
  public final boolean parseSegments(String text, int start) {
    if (text == null) {
      return false;
    }

    this.prefix = scanLeadingSpace(text, start);

    int startPoint = start + this.prefix.length();
    this.number = scanNumber(text, startPoint);

    startPoint += this.number.length();
    this.suffix = scanTrailingSpace(text, startPoint);

    // Scans backwards from the end, before the trailing space.
    int finish = text.length() - 1;
    finish -= this.suffix.length();
    // A unit is looked for only after a number, or for a StructuredNode.
    this.unit =
        StringUtil.hasText(this.number) || this instanceof StructuredNode
            ? scanBackSpan(text, startPoint, finish)
            : "";

    finish -= this.unit.length();

    if (!StringUtil.hasText(this.unit)) {
      this.suffix = "";
      finish = text.length() - 1;
    }

    this.content = substringRange(text, startPoint, finish);
    return true;
  }

  /** Blank characters starting at the given position. */
  public String scanLeadingSpace(String text, int start) {
    int p = start;

    while (p < text.length() && isBlank(text.charAt(p))) {
      ++p;
    }

    p -= start;
    String result = p > 0 ? text.substring(start, 0 + start + p) : "";
    return result;
  }

  /** Blank characters at the end of the text, not before the given position. */
  public String scanTrailingSpace(String text, int start) {
    if (start >= text.length()) {
      return "";
    }

    int p = text.length();
    // The scan stops at start, so it never reaches into the prefix or number.
    while (--p >= start && isBlank(text.charAt(p))) {
      // No action.
    }

    int count = text.length() - 1 - p;
    String result = count > 0 ? text.substring(p + 1, count + p + 1) : "";
    return result;
  }

  /** Separator characters from the given position, up to the maximum scanned width. */
  public String scanNumber(String text, int start) {
    int p = 0;
    int end = start;
    while (end < text.length() && isSeparator(text.charAt(end))) {
      p += TextMeasure.charWidth(text.charAt(end));
      ++end;
      if (p == getMaxScan()) {
        break;
      }
    }

    // Returns "" when the first character is not a separator.
    return p > 0 ? text.substring(start, end - start + start) : "";
  }

  /** Separator characters ending at the given finish, preceded by a word character. */
  public String scanBackSpan(String text, int start, int finish) {
    int p = finish;

    // The word-character test checks the character just before the run, which may lie before
    // start.
    while (p >= start && isSeparator(text.charAt(p))) {
      --p;
    }

    // The p < 0 test keeps charAt from being called with -1.
    if (p < 0 || !StringUtil.isWordChar(text.charAt(p))) {
      return "";
    }

    int count = finish - p;
    String result = count > 0 ? text.substring(p + 1, count + p + 1) : "";
    return result;
  }

  public String getContent() {
    return this.content;
  }

  /** Writes the content to the formatter. */
  public void renderTo(MarkdownStyler formatter) {
    formatter.writer.writeText(getContent(), false);
  }

  /** Text between start and finish, both inclusive. */
  public String substringRange(String text, int start, int finish) {
    // Returns "" when finish is before start.
    int s = finish - start + 1;
    String result = s > 0 ? text.substring(start, 0 + start + s) : "";
    return result;
  }

  public final boolean matchesKind(byte... types) {
    for (byte c : types) {
      if (getType() == c) {
        return true;
      }
    }

    return false;
  }

  public final void detach() {
    BaseNode parentNode = this.parent;
    // Does nothing for a node without a parent.
    if (parentNode != null) {
      parentNode.children.remove(this);
      this.parent = null;
    }
  }

  /** The width the node spans (OperatorToken adds its first child's). */
  // Stand-in: no file shows the measure.
  public int getSpan() {
    return 0;
  }

  /** Called once the node is attached to its parent (MarkdownTableNode). */
  // Stand-in: no file shows what attaching does.
  public void onAttached() {
  }
}
