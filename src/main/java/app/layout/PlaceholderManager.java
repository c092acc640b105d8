package app.layout;
import app.util.BitmapUtils;

import app.codec.BitArrays;
import app.codec.Color2;
import app.codec.ContentTypeTable;
import app.codec.Formattable;
import app.codec.CountMap;
import app.codec.MessageFormatter;
import app.codec.ThreadCounters;
import app.util.BitmapUtils;
import java.util.HashMap;
import java.util.Objects;

public final class PlaceholderManager {
  public static final ContentTypeTable PLACEHOLDER_KEYS =
      new ContentTypeTable(
          "DefaultPlaceholder_22675703",
          "DefaultPlaceholder_22675704",
          "DefaultPlaceholder_22675705",
          "DefaultPlaceholder_22675706");

  public EditRange owner;
  public GlossaryDocument document;
  public RtfElement placeholderStyle;
  /**
   * Slot indexes must be 0 to 16. getOrCreateSlot indexes the array before its switch, so
   * out-of-range values throw.
   */
  public PlaceholderEntry[] slots = new PlaceholderEntry[17];
  public HashMap<String, PlaceholderEntry> slotsByKey = new HashMap<>();
  public ObjectCounter indexState = new ObjectCounter();

  public final GlossaryDocument getDocument() {
    // Caches the first resolved tree. If there is no section, one is created on the owner and the
    // owner is linked back.
    if (this.document == null) {
      EditRange owner = this.owner;
      if (owner == null) {
        throw new IllegalStateException("Please report exception.");
      }

      if (owner.glossary == null) {
        (owner.glossary = new GlossaryDocument()).mainDocument = owner;
      }

      this.document = this.owner.glossary;
    }
    return this.document;
  }

  public final boolean isDetached() {
    return this.document == null;
  }

  public final PlaceholderEntry getOrCreateSlot(int index) {
    PlaceholderEntry entry = this.slots[index];
    if (entry != null) {
      return entry;
    }
    // Slots 4/5 share one entry, and slots 9/11/12 share another. Slots 6 and 7 are overwritten
    // directly. Other indexes create nothing and return null.
    switch (index) {
      case 4, 5 -> {
        entry =
            this.createPlaceholder("DefaultPlaceholder_22675704", "Choose an item.");
        this.registerChoice(entry);
      }
      case 9, 11, 12 -> {
        entry =
            this.createPlaceholder(
                "DefaultPlaceholder_22675703", "Click here to enter text.");
        this.registerText(entry);
      }
      case 6 -> {
        entry =
            this.createPlaceholder(
                "DefaultPlaceholder_22675705",
                "Click here to enter a date.");
        this.slots[6] = entry;
        this.slotsByKey.put("DefaultPlaceholder_22675705", entry);
      }
      case 7 -> {
        entry =
            this.createPlaceholder(
                "DefaultPlaceholder_22675706",
                "Choose a building block.");
        this.slots[7] = entry;
        this.slotsByKey.put("DefaultPlaceholder_22675706", entry);
      }
      default -> entry = null;
    }
    return entry;
  }

  public final PlaceholderEntry resolvePlaceholder(
      ContentControl sdt, boolean bl) {

    PlaceholderEntry found = null;
    // An empty placeholder skips both name lookups and goes straight to the entries scan.
    if (!"".equals(sdt.placeholder)) {
      String string = sdt.placeholder;
      PlaceholderEntry cached;
      // A key mapped to null counts as missing and triggers a fresh scan.
      if (this.slotsByKey.containsKey(string)) {
        cached = this.slotsByKey.get(string);
      } else {
        cached = null;
      }

      if (cached == null) {
        GlossaryDocument tree = this.getDocument();
        Objects.requireNonNull(tree);
        ElementIterator iterator = new ElementIterator<>(tree);

        while (iterator.hasNext()) {
          PlaceholderEntry entry = (PlaceholderEntry) iterator.next();
          if (entry.kind == 33 && MessageFormatter.matches(entry.name, string)) {
            found = entry;
            break;
          }
        }

        // Only this fuzzy-match hit is cached by key and slot; hits from the exact-name scan below
        // are not.
        if (found != null) {
          this.putIfAbsent(string, found);

          this.setSlotIfAbsent(sdt.getSdtType(), found);
        }
      } else {
        found = cached;
      }
    }

    if (found == null) {
      EntryList entries = this.getDocument().getEntries();
      Objects.requireNonNull(entries);
      ElementIterator iterator = new ElementIterator<>(entries);

      while (iterator.hasNext()) {
        PlaceholderEntry entry = (PlaceholderEntry) iterator.next();
        if (entry.name.equals(sdt.placeholder)) {
          found = entry;
          break;
        }
      }
    }
    // Falls back to the default slot only when bl is set. That fallback may create and insert a
    // new entry.
    return bl && found == null
        ? this.getOrCreateSlot(sdt.getSdtType())
        : found;
  }

  public final PlaceholderEntry createPlaceholder(
      String string, String string2) {
    // The placeholder style is looked up or created once per manager, then reused by every entry.
    if (this.placeholderStyle == null) {
      this.getDocument().styles.ensureLoaded();
      this.placeholderStyle =
          this.getDocument()
              .styles
              .findStyle("Placeholder Text", false);

      if (this.placeholderStyle == null) {
        this.placeholderStyle =
            this.getDocument().styles.createStyle(2, "Placeholder Text");

        this.placeholderStyle.basedOn = 10;
        this.placeholderStyle.refresh();
        this.placeholderStyle.priority = 99;
        this.placeholderStyle.hidden = true;
        this.placeholderStyle.format.setProperty(160, new Color2(0, 128, 128, 128));
      }
    }

    // Each call appends a new entry to the document. The entry holds the chain shapes, part,
    // context, and formatted text in the placeholder style.
    PlaceholderEntry entry = new PlaceholderEntry(this.getDocument());

    BitArrays.checkNotNull("General", "category");

    entry.category = "General";
    entry.kind = 33;
    entry.scope = 2;
    entry.flags = 0;
    ThreadLocal<Integer> counter = ThreadCounters.current;
    entry.id = Formattable.nextId();

    BitArrays.checkNotNull(string, "name");

    entry.name = string;

    ParentNode documentNode = this.getDocument();
    documentNode.insertChildAt(entry, documentNode.lastChild, true);

    ParentNode shapes = new ShapeContainer(this.getDocument());
    entry.insertChildAt(shapes, entry.lastChild, true);

    ParentNode part = new BodyNode(this.getDocument());
    shapes.insertChildAt(part, shapes.lastChild, true);

    ParentNode context = new ElementContext(this.getDocument());
    part.insertChildAt(context, part.lastChild, true);

    FormatState format = new FormatState(this.getDocument(), string2);
    format.properties.setProperty(50, this.placeholderStyle.id);

    context.insertChildAt(format, context.lastChild, true);

    return entry;
  }

  public final void reset() {
    CountMap<Object> stat = this.indexState.counts;

    // Every count is dropped.
    stat.counts.clear();
  }

  public final void registerChoice(PlaceholderEntry cipb) {

    // Only empty slots are filled and only an absent key is added, so the first registered entry
    // wins.
    this.setSlotIfAbsent(5, cipb);
    this.setSlotIfAbsent(4, cipb);

    if (!this.slotsByKey.containsKey("DefaultPlaceholder_22675704")) {
      BitmapUtils.putInto(
          this.slotsByKey,
          "DefaultPlaceholder_22675704",
          cipb);
    }
  }

  public final void registerText(PlaceholderEntry cipb) {

    setSlotIfAbsent(11, cipb);
    setSlotIfAbsent(12, cipb);
    setSlotIfAbsent(9, cipb);

    if (!slotsByKey.containsKey("DefaultPlaceholder_22675703")) {
      BitmapUtils.putInto(
          slotsByKey,
          "DefaultPlaceholder_22675703",
          cipb);
    }
  }

  public final void setSlotIfAbsent(int int1, PlaceholderEntry cipb) {
    if (this.slots[int1] == null) {
      this.slots[int1] = cipb;
    }
  }

  public final void putIfAbsent(String string, PlaceholderEntry cipb) {
    if (!this.slotsByKey.containsKey(string)) {
      BitmapUtils.putInto(this.slotsByKey, string, cipb);
    }
  }

  public PlaceholderManager(BaseDocument host) {

    // Any non-EditRange host must be a GlossaryDocument; the cast throws otherwise.
    if (!(host instanceof EditRange)) {
      GlossaryDocument tree = (GlossaryDocument) host;
      this.document = tree;
      this.owner = null;
    } else {
      EditRange document2 = (EditRange) host;
      this.owner = document2;
      this.document = document2.glossary;
    }

    // A EditRange without a section is left detached, and no existing entries are registered.
    if (this.isDetached()) return;
    GlossaryDocument tree = this.getDocument();

    Objects.requireNonNull(tree);
    ElementIterator iterator = new ElementIterator<>(tree);

    while (iterator.hasNext()) {
      PlaceholderEntry cipb = (PlaceholderEntry) iterator.next();

      if (cipb.kind == 33) {
        // Table order maps keys to slots: text to 9/11/12, choice to 4/5, date to 6, building
        // block to 7. Any other name is ignored.
        int keyIndex = PLACEHOLDER_KEYS.indexOf(cipb.name);
        switch (keyIndex) {
          case 0 -> this.registerText(cipb);
          case 1 -> this.registerChoice(cipb);
          case 2 -> {
            this.slots[6] = cipb;
            this.slotsByKey.put("DefaultPlaceholder_22675705", cipb);
          }
          case 3 -> {
            this.slots[7] = cipb;
            this.slotsByKey.put("DefaultPlaceholder_22675706", cipb);
          }
          default -> {}
        }
      }
    }
  }
}
