/*
 * Reorders the spans of one frame so that text of mixed writing direction comes out in display
 * order, then relinks the chain. createFor sorts the spans from start to end into three buckets
 * and hands them to orderRuns. orderRuns splits the dynamic runs at direction changes and has
 * groupRuns break each piece further with the tokenizer. createFor then writes the new order into
 * the frame's head and tail and into every span's forward and back links. The rtl flag, copied
 * from the frame, decides where the other two buckets go and whether the final list is reversed.
 */
package app.layout;

import app.codec.AppEnvironment;
import app.codec.BidiClass;
import app.codec.FontNames;
import app.codec.MessageFormatter;
import app.codec.ResourceLoader;
import app.codec.FontLogger;
import app.codec.StringUtil;
import app.util.calc.TextMathUtils;
import app.util.collections.CollectionHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

/**
 * Implements reordering of paragraph spans to enforce
 * logical ordering of text and punctuation.
 */
public final class TextRunSorter {
	public Span2 first;
	public Span2 last;
	/**
	 * Copied from the frame's bidi setting in createFor. When false, orderRuns puts layout tokens
	 * and visible runs first; when true, it puts them after the dynamic runs and then reverses the
	 * whole output.
	 */
	public boolean rtl;
	/**
	 * True when the environment's locale language is Arabic; groupRuns then replaces a lone comma
	 * in a TextNode5 with the Arabic comma.
	 */
	public boolean arabic;

	public TextRunSorter() {
		FontLogger settings = ResourceLoader.settings;
		arabic = "ar".equals(AppEnvironment.getInstance().locale.getLanguage());
	}

	/**
	 * Walks from start up to, but not including, end. The first RunLayoutNode seen becomes the
	 * sample, and spans it contains go to visibleRuns; other spans with flag 2 go to layoutTokens,
	 * and the rest to dynamicRuns. end joins dynamicRuns unless its node type is special; a
	 * special end is appended after ordering, so it always stays last.
	 */
	public static TextRunSorter createFor(Span2 start, Span2 end) {
		final TextRunSorter main = new TextRunSorter();
		final Frameable frame = (Frameable) start.getParent();
		Objects.requireNonNull(frame.getOwner());
		main.rtl = frame.isBidi();
		final ArrayList<Span2> dynamicRuns = new ArrayList<>();
		final ArrayList<Span2> visibleRuns = new ArrayList<>();
		final ArrayList<Span2> layoutTokens = new ArrayList<>();
		RunLayoutNode sample = start instanceof RunLayoutNode ? (RunLayoutNode) start : null;
		for (Span2 p = start; p != end; p = (Span2) p.next) {
			if (sample == null && (p instanceof RunLayoutNode)) {
				sample = (RunLayoutNode) p;
			}
			if (sample != null && sample.containsRun(p)) {
				visibleRuns.add(p);
			} else if (p.hasFlag((short) 2)) {
				layoutTokens.add(p);
			} else {
				dynamicRuns.add(p);
			}
		}
		if (!CharClass.isSpecialType(end.getNodeType())) {
			dynamicRuns.add(end);
		}
		// When every bucket is empty, end alone becomes both first and last, and no links are
		// touched.
		if (dynamicRuns.size() > 0 || visibleRuns.size() > 0 || layoutTokens.size() > 0) {
			final ArrayList<Span2> ordered = main.orderRuns(dynamicRuns, visibleRuns, layoutTokens);
			if (CharClass.isSpecialType(end.getNodeType())) {
				ordered.add(end);
			}
			// Restore head and tail
			frame.firstRun = ordered.get(0);
			frame.lastRun = TextMathUtils.getElementAtForwardOffset(ordered, -1);
			if ((Span2) end.next != null) {
				frame.getEntry().setStartNode((Span2) end.next);
			}
			// Link everything in ordered spans
			for (int j = 0; j < ordered.size(); j++) {
				Span2 r = ordered.get(j);
				Span2 nextRun;
				Span2 prevRun;
				nextRun = j < ordered.size() - 1 ? ordered.get(j + 1) : null;
				prevRun = j > 0 ? ordered.get(j - 1) : null;
				r.setStartNode(nextRun);
				r.ensureExtra();
				r.syncFromNodes();
				r.extra.parent = prevRun;
			}
			// A parent frame, when there is one, gets its entry pointed at this frame's tail, and
			// the tail's back link is set to that entry.
			Frameable nextFrame = (Frameable) frame.parentFrame;
			if (nextFrame != null) {
				nextFrame.getEntry().setStartNode(frame.getTail());
				Span2 r = frame.getTail();
				Span2 p2 = nextFrame.getEntry();
				r.ensureExtra();
				r.syncFromNodes();
				r.extra.parent = p2;
			}
			main.first = ordered.get(0);
			main.last = (Span2) TextMathUtils.getElementAtBackwardOffset(ordered, 1);
		} else {
			end.getNodeType();
			Span2 lastRun = end;
			main.first = lastRun;
			main.last = lastRun;
		}
		return main;
	}

	/**
	 * Splits dynamicRuns from start to endIndex into groups of one direction. Spans with text are
	 * tokenized, a span of node type 12803 as a tab, and only the first match for each span is
	 * kept. If nothing matches, the whole range comes back as one group marked rtlOverride.
	 * Otherwise a new group starts when a matched span's direction differs from its group, except
	 * for types 3 and 6; unmatched spans stay in the current group. Matches L, R, R, L give [L],
	 * [R, R], [L].
	 */
	public final ReversibleList<ReversibleList<Span2>> groupRuns(ArrayList<Span2> dynamicRuns, int start, int endIndex, boolean rtlOverride) {
		// seq maps each filled token slot back to its index in dynamicRuns, because spans without
		// text leave no token.
		final int[] seq = new int[endIndex - start + 1];
		final TextToken[] tokens = new TextToken[endIndex - start + 1];
		int z = 0;
		for (int i = start; i <= endIndex; i++) {
			Span2 s = dynamicRuns.get(i);
			if (StringUtil.hasText(s.getText())) {
				final boolean flag = LayoutUtil.isStrongFlag(s.extraFlags);
				final boolean alt = LayoutUtil.isWeakFlag(s.extraFlags);
				tokens[z] = new TextToken(s.getNodeType() == 12803 ? "\t" : s.getText(), flag, alt);
				seq[z] = i;
				z++;
			}
		}
		final HashMap<Span2, TokenMatch> dict = new HashMap<>();
		if (z > 0) {
			for (TokenMatch m : TokenizerUtil.tokenize(Arrays.copyOf(tokens, z), rtlOverride, false, false)) {
				final int i = seq[m.tokenIndex];
				if (!dict.containsKey(dynamicRuns.get(i))) {
					CollectionHelper.putValue(dict, dynamicRuns.get(i), m);
				}
			}
		}
		if (dict.size() == 0) {
			final ReversibleList<Span2> uy = new ReversibleList<>(rtlOverride);
			for (int i = start; i <= endIndex; i++) {
				CollectionHelper.addItem(uy.items, dynamicRuns.get(i));
			}
			final ReversibleList<ReversibleList<Span2>> out = new ReversibleList<>(false);
			CollectionHelper.addItem(out.items, uy);
			return out;
		}
		// split initial chunk sequence into multiple smaller ones
		final ReversibleList<ReversibleList<Span2>> out = new ReversibleList<>(rtlOverride);
		int drawStart = start;
		boolean hasRtlChars = false;
		Span2 last = null;
		boolean splitParagraphs = false;
		for (int i = start; i <= endIndex; i++) {
			final Span2 e = dynamicRuns.get(i);
			if (dict.containsKey(e)) {
				final boolean r = dict.get(e).isRtl();
				final int type = dict.get(e).type;
				if (e.getText().length() == 1) {
					final char ch = e.getText().charAt(0);
					TextNode5 run = e instanceof TextNode5 ? (TextNode5) e : null;
					if (arabic && ch == ',' && !isAlignedMode(type)) {
						if (type != 0 && run != null && ",".equals(run.text)) {
							run.text = "\u060c"; // Arabic comma
						}
					}
					final int r2 = BidiClass.typeOf(ch);
					// A single-character span of bidi class 7 or 4 that follows an aligned-type
					// span, and is aligned itself, takes a copy of the previous span's style when
					// the sizes match. This happens when the fonts differ for ordinary characters,
					// or, for the three Arabic punctuation marks, when its font is not the fixed
					// serif name, which the copy then gets.
					if (last != null && isAlignedMode(dict.get(last).type)
							&& isAlignedMode(type)
							&& (r2 == 7 || r2 == 4)) {
						final SpanStyle s = last.style;
						if (e.getNodeType() == 9217) {
							StringUtil.isBlank(e.getText());
						}
						final char shifter = e.getText().charAt(0);
						final boolean hasArabicPunctuation = shifter == '\u060c' || shifter == '\u066b' || shifter == '\u066c';
						if (s.getSize() == e.style.getSize()
								&& ((!hasArabicPunctuation && !MessageFormatter.isSameFont(s.fontName, e.style.fontName)) || (hasArabicPunctuation && !"Times New Roman".equals(e.style.fontName)))) {
							final SpanStyle x = SpanStyle.copy(s);
							if (hasArabicPunctuation) {
								x.checkMutable();
								x.fontName = FontNames.normalize("Times New Roman");
							}
							e.setStyle(SpanStyle.resolve(x));
							e.cachedExtent = Integer.MIN_VALUE;
						}
					}
				}
				boolean sameDirection = isAlignedMode(type) || r == hasRtlChars;
				if (splitParagraphs && !sameDirection) {
					final ReversibleList<Span2> u = new ReversibleList<>(dynamicRuns, drawStart, i - drawStart, hasRtlChars);
					CollectionHelper.addItem(out.items, u);
					drawStart = i;
					hasRtlChars = false;
				}
				e.ensureExtra();
				e.extra.hasFlag = r;
				hasRtlChars |= r;
				last = e;
				splitParagraphs = true;
			}
		}
		final ReversibleList<Span2> u = new ReversibleList<>(dynamicRuns, drawStart, endIndex - drawStart + 1, hasRtlChars);
		CollectionHelper.addItem(out.items, u);
		return out;
	}

	/**
	 * Tokens of these types never start a new direction group, and only between them does a single
	 * punctuation span borrow the previous style.
	 */
	public static boolean isAlignedMode(int type) {
		return type == 3 || type == 6;
	}

	/**
	 * The dynamic runs are split wherever a span's direction changes and each piece goes through
	 * groupRuns; skippable spans and repeats of node type 25604 cannot cause a split. Type 5121
	 * and node type 25604 take the frame direction, and other spans use isSuppressed as theirs. A
	 * reversed group is emitted from its end, but each stretch of non-suppressed spans keeps
	 * forward order, so plain spans A, B followed by a skippable s give s, A, B.
	 */
	public final ArrayList<Span2> orderRuns(ArrayList<Span2> dynamicRuns, ArrayList<Span2> visibleRuns, ArrayList<Span2> layoutTokens) {
		final int totalRunsCount = dynamicRuns.size() + visibleRuns.size() + layoutTokens.size();
		final ArrayList<Span2> output = new ArrayList<>(totalRunsCount);
		if (!rtl) {
			CollectionHelper.addAll(output, layoutTokens);
			CollectionHelper.addAll(output, visibleRuns);
		}
		final ReversibleList<ReversibleList<ReversibleList<Span2>>> specials = new ReversibleList<>(rtl);
		if (dynamicRuns.size() != 0) {
			int drawStart = 0;
			boolean hasRtlChars = false;
			boolean isPunct = false;
			for (int i = 0; i < dynamicRuns.size(); i++) {
				final Span2 e = dynamicRuns.get(i);
				final boolean b3 = e.getNodeType() == 25604;
				if (isSkippable(e) || b3 && isPunct) {
					continue;
				}
				final boolean r = e.getType() == 5121 || b3 ? rtl : e.isSuppressed();
				if (isPunct && r != hasRtlChars) {
					final ReversibleList<ReversibleList<Span2>> v = groupRuns(dynamicRuns, drawStart, i - 1, hasRtlChars);
					CollectionHelper.addItem(specials.items, v);
					drawStart = i;
					hasRtlChars = r;
				}
				if (!isPunct) {
					isPunct = true;
					hasRtlChars = r;
				}
			}
			final ReversibleList<ReversibleList<Span2>> v = groupRuns(dynamicRuns, drawStart, dynamicRuns.size() - 1, hasRtlChars);
			CollectionHelper.addItem(specials.items, v);
		}
		for (final ReversibleList<ReversibleList<Span2>> m : specials) {
			for (final ReversibleList<Span2> n : m) {
				if (n.reversed) {
					int chunkStart = -1;
					for (int j = n.items.size() - 1; j >= 0; j--) {
						Span2 k = n.get(j);
						boolean b = isSkippable(k) || k.getNodeType() == 25604;
						if (!b || chunkStart == -1) {
							if (!b && !k.isSuppressed()) {
								if (chunkStart == -1) {
									chunkStart = j;
								}
							} else {
								if (chunkStart != -1) {
									for (int l = j + 1; l <= chunkStart; l++) {
										output.add(n.get(l));
									}
									chunkStart = -1;
								}
								output.add(k);
							}
						}
					}
					if (chunkStart != -1) {
						for (int j = 0; j <= chunkStart; j++) {
							output.add(n.get(j));
						}
					}
				} else {
					CollectionHelper.addAll(output, n);
				}
			}
		}
		if (rtl) {
			// Tokens are emitted from the end back to the last ":" token, then that token, then
			// the ones before it in order, so [a, :, b] gives b, :, a; with no colon, the whole
			// list comes out reversed.
			if (layoutTokens.size() > 0) {
				int endIndex = layoutTokens.size() - 1;
				while (!":".equals(layoutTokens.get(endIndex).getText()) && endIndex > 0) {
					output.add(layoutTokens.get(endIndex));
					--endIndex;
				}
				output.add(layoutTokens.get(endIndex)); // :
				for (int j = 0; j < endIndex; j++) {
					output.add(layoutTokens.get(j));
				}
			}
			if (visibleRuns.size() > 0) {
				// Visible runs are ordered on their own as if they were dynamic and then appended
				// backwards, so the final reverse puts them back in order.
				final ArrayList<Span2> others = orderRuns(visibleRuns, new ArrayList<Span2>(), new ArrayList<Span2>());
				for (int l = others.size() - 1; l >= 0; l--) {
					output.add(others.get(l));
				}
			}
		}
		if (rtl) {
			Collections.reverse(output);
		}
		return output;
	}

	/**
	 * orderRuns does not let these spans change direction, and inside a reversed group they break
	 * no stretch that is already open.
	 */
	public static boolean isSkippable(Span2 e) {
		if (e.isEmptyPlaceholder()) {
			return true;
		}
		int nodeType = e.getNodeType();
		return (nodeType == 0 || nodeType == 9752);
	}
}
