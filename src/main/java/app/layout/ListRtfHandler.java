/*
 * Reads an RTF list table, building one Cell per list and registering it with the document.
 * resetDestination creates currentList when a group of code 62 opens, and control words then fill
 * its fields. handleDestination sets the list's label, or turns its text into a styled Run stored
 * in elementSink under the list index. finishDestination appends the finished list to the
 * document's list levels. A \liststyleid keyword stores currentList in listOverrides under its
 * parameter; when group 61 ends, each stored list receives the style index of the level whose id
 * equals its key. Group 71 marks the context as inside the list body while it is open.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.LruCache;
import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.util.BitmapUtils;

public final class ListRtfHandler extends RtfHandlerBase {
  public static final ContentTypeTable LIST_KEYWORDS =
      new ContentTypeTable(
          "\\listid", "\\listtemplateid", "\\listsimple", "\\listhybrid",
          "\\listrestarthdn", "\\liststyleid");

  public Cell currentList;
  public LruCache<Run> elementSink;
  public LruCache<Cell> listOverrides;

  public ListRtfHandler(ParseContext ctx, LruCache<Run> elementSink) {
    super(ctx);
    this.elementSink = elementSink;
    this.listOverrides = new LruCache<Cell>(0);
  }

  @Override
  public final void handleControl(RtfControlToken token) {
    switch (LIST_KEYWORDS.indexOf(token.getName())) {
      case 0:
        this.currentList.index = token.getParam();
        break;
      case 1:
        this.currentList.flags = token.getParam();
        break;
      case 2:
        // A switched-off \listsimple sets prefix 1 and a switched-on one sets 0, while \listhybrid
        // always sets 2.
        this.currentList.prefix = !token.isOn() ? 1 : 0;
        break;
      case 3:
        this.currentList.prefix = 2;
        break;
      case 4:
        this.currentList.hidden = true;
        break;
      case 5:
        this.listOverrides.put(token.getParam(), this.currentList, false);
        break;
      default:
        handleUnknownKeyword(token);
    }
  }

  @Override
  public final void handleDestination(RtfControlToken token) {
    switch (getCurrentToken().code) {
      case 63:
        this.currentList.label = MessageFormatter.format(token.getText());
        break;
      case 64:
        // Empty text creates no run. Otherwise the run has kind 4, size 12 and the default style,
        // and its resulting style index is copied onto the current list.
        String lbl = MessageFormatter.format(token.getText());
        if (StringUtil.isNotEmpty(lbl)) {
          Run run = Run.create(4);
          LayoutUtil.initRun(
              PositionMapper.mapper.map(lbl, lbl),
              context.document.defaultStyle,
              false,
              false,
              true,
              run);
          run.size = 12;
          run.finish();
          context.document.defaultStyle.apply(run, null);
          this.currentList.setStyleIndex(run.styleIndex);
          this.elementSink.put(this.currentList.index, run, true);
        }
        break;
    }
  }

  @Override
  public final void finishDestination() {
    // Lists are appended as each 62 group closes, so list levels keep the order in which they were
    // read.
    if (getCurrentToken().code == 62) {
      ListTable listTable = context.document.getLists();
      Cell cell = this.currentList;
      BitmapUtils.append(listTable.levels, cell);
      return;
    }
    if (getCurrentToken().code == 71) {
      this.context.inListBody = false;
    }
    if (getCurrentToken().code != 61) {
      return;
    }
    // Copies each referenced list's style index onto its override; the map must not change meanwhile.
    LruCache<Cell> overrides = this.listOverrides;
    int version = overrides.version;
    int index = -1;
    while (version == overrides.version) {
      boolean found;
      // Slots with a negative hash code are skipped, and running past count ends the pass
      // normally.
      do {
        found = true;
        index++;
        if (index >= overrides.count) {
          index = -1;
          found = false;
          break;
        }
      } while (overrides.hashCodes[index] < 0);
      if (!found) {
        return;
      }
      if (index == -1) {
        throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
      }
      int key = overrides.keys.get(index);
      Cell list = context.document.getLists().findLevelById(key);
      if (index == -1) {
        throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
      }
      overrides.values.get(index).setStyleIndex(list.styleIndex);
    }
    throw new IllegalStateException("The dictionary has been changed, the enumeration can not proceed.");
  }

  @Override
  public final RtfHandlerBase createHandler(RtfHandlerToken token) {
    // Codes 62 to 64, 71 and 100 stay with this handler, 103 is skipped, and 65 gets a handler
    // over the current list's borders; any other code returns null.
    switch (token.code) {
      case 65:
        return new ListHandlerWithStyle(context, this.currentList.borders);
      case 62:
      case 63:
      case 64:
        return this;
      case 100:
        return this;
      case 71:
        return this;
      case 103:
        return (new SkipHandler(this.context));
    }
    return null;
  }

  @Override
  public final void resetDestination(RtfControlToken token) {
    switch (getCurrentToken().code) {
      case 62:
        this.currentList = new Cell(this.context.document);
        break;
      case 71:
        this.context.inListBody = true;
        break;
    }
  }
}
