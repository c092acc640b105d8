package app.layout;

import app.codec.BitArrays;
import app.codec.FontNames;
import app.codec.MathUtil2;
import app.codec.MessageFormatter;

public final class ParagraphBreakWriter
implements ParagraphOutput {
    public HtmlTextRenderer renderer;
    public HtmlOutput textState;
    public PageLayoutState pageState;
    public int breakCount;

    @Override
    public final void writeDirectionMark(LineFormat baseStyle, boolean rightToLeft) {
        HtmlTextRenderer renderer = this.renderer;
        String cs = rightToLeft ? "&#x200f;" : "&#x200e;";
        if (renderer.active) {
            renderer.writeRun(baseStyle, cs, 3, true);
        }
    }

    @Override
    public final void writeNonBreakingSpace(LineFormat baseStyle) {
        HtmlTextRenderer renderer = this.renderer;
        if (renderer.active) {
            renderer.writeRun(baseStyle, "&#xa0;", 3, true);
        }
    }

    @Override
    public final void writeTab(LineFormat baseStyle) {
        TabStop seg;
        HtmlTextRenderer renderer = this.renderer;
        if (!renderer.active) {
            return;
        }
        renderer.flush(null, "");
        boolean found = false;
        if (renderer.paragraphFormat != null) {
            seg = null;
            double parent_left = renderer.leftOffset + renderer.currentOffset;
            if (renderer.tabStops == null) {
                renderer.tabStops = LayoutUtil.buildTabStops(renderer.paragraphFormat, renderer.tabContext, 1);
            }
            for (TabStop ts : renderer.tabStops) {
                if (!(ts.position > parent_left)) continue;
                seg = ts;
                break;
            }
            if (seg != null) {
                renderer.pendingTab = null;
                renderer.pendingTabFormat = null;
                switch (seg.alignment) {
                    case 0: {
                        double left = seg.position - parent_left;
                        renderer.writeTabSpace(seg, baseStyle, left);
                        renderer.currentOffset += left;
                        found = true;
                        break;
                    }
                    case 1: 
                    case 2: {
                        renderer.pendingTab = seg;
                        renderer.pendingTabFormat = baseStyle;
                        found = true;
                    }
                }
            }
        }
        if (!found) {
            TabStop[] tab;
            seg = renderer.tabStops != null && (tab = renderer.tabStops).length == 1 ? tab[0] : null;
            char tabLeader = seg != null ? HtmlTextRenderer.leaderChar(seg.leader, baseStyle) : 0;
            TextNode lastText = baseStyle.owner instanceof TextNode ? (TextNode)baseStyle.owner : null;
            LineFormat renderStyle = baseStyle;
            LineFormat tabFormat = null;
            if (FontNames.requiresFallback(baseStyle.getFontName()) && lastText != null) {
                TextFormat textStyle = lastText.parent.getFormat();
                renderStyle = new LineFormat(textStyle, lastText.getProperties());
                renderStyle.setFontName("Arial");
                tabFormat = baseStyle;
            }
            if (tabLeader != '\u0000' && lastText != null) {
                int tabCount = 0;
                boolean onlyOneTab = true;
                String textContent = lastText.getText();
                for (int i = 0; i < textContent.length(); ++i) {
                    if (textContent.charAt(i) == '\t') {
                        ++tabCount;
                    }
                    if (tabCount <= 1) continue;
                    onlyOneTab = false;
                    break;
                }
                if (onlyOneTab) {
                    double space_width = renderer.measureText(baseStyle, "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0 ");
                    LineFormat leaderStyle = HtmlTextRenderer.leaderFormat(lastText);
                    double drawn_width = renderer.measureText(leaderStyle, MessageFormatter.repeat(tabLeader, 1));
                    int count = (int)MathUtil2.floor(space_width / drawn_width);
                    String entity = HtmlTextRenderer.leaderEntity(tabLeader);
                    StringBuilder sb = new StringBuilder();
                    renderer.writeLeader(seg, (double)count * drawn_width, BitArrays.insertRepeated(sb, 0, entity, count).toString(), leaderStyle, tabFormat);
                    return;
                }
            }
            renderer.writeRun(renderStyle, "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0 ", 3, true);
        }
    }

    @Override
    public final void writeBreak(LineFormat baseStyle) {
        this.writeLineBreak();
    }

    @Override
    public final void writePageBreak() {
        if (!this.pageState.suppressesBreaks()) {
            if (this.breakCount > 0) {
                --this.breakCount;
            } else {
                ((DocumentHtmlWriter)this.textState).elementWriter.openElement("br", 1);
                CssRuleSet classMap = new CssRuleSet();
                classMap.setProperty("page-break-before", "always");
                classMap.setProperty("clear", "both");
                ((DocumentHtmlWriter)this.textState).styles.add(classMap);
                HtmlElementWriter writer = ((DocumentHtmlWriter)this.textState).elementWriter;
                MessageFormatter.removeLast(writer.current.tagNames, "br");
                writer.closeElement();
                this.renderer.resetLine();
            }
        }
    }

    @Override
    public final void writeLineBreak() {
        ((DocumentHtmlWriter)this.textState).elementWriter.openElement("br", 1);
        HtmlElementWriter writer = ((DocumentHtmlWriter)this.textState).elementWriter;
        MessageFormatter.removeLast(writer.current.tagNames, "br");
        writer.closeElement();
        this.renderer.resetLine();
    }

    @Override
    public final void writeColumnBreak() {
        if (!this.pageState.suppressesBreaks()) {
            if (this.breakCount > 0) {
                --this.breakCount;
            } else {
                ((DocumentHtmlWriter)this.textState).elementWriter.openElement("br", 1);
                CssRuleSet classMap = new CssRuleSet();
                classMap.setProperty("mso-column-break-before", "always");
                classMap.setProperty("clear", "both");
                ((DocumentHtmlWriter)this.textState).styles.add(classMap);
                HtmlElementWriter writer = ((DocumentHtmlWriter)this.textState).elementWriter;
                MessageFormatter.removeLast(writer.current.tagNames, "br");
                writer.closeElement();
                this.renderer.resetLine();
            }
        }
    }

    @Override
    public final void writeText(LineFormat style, String text, int charset) {
        HtmlTextRenderer renderer = this.renderer;
        if (renderer.active) {
            renderer.writeRun(style, text, charset, false);
        }
    }

    @Override
    public final void writeSoftHyphen(LineFormat baseStyle) {
        HtmlTextRenderer renderer = this.renderer;
        if (renderer.active) {
            renderer.writeRun(baseStyle, "&#xad;", 3, true);
        }
    }

    @Override
    public final void writeNonBreakingHyphen(LineFormat baseStyle) {
        HtmlTextRenderer renderer = this.renderer;
        if (renderer.active) {
            renderer.writeRun(baseStyle, "&#x2011;", 3, true);
        }
    }

    public ParagraphBreakWriter(HtmlTextRenderer renderer, HtmlOutput writer, PageLayoutState stateInfo) {
        this.renderer = renderer;
        this.textState = writer;
        this.pageState = stateInfo;
    }
}
