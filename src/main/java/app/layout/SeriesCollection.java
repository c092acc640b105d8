/*
 * Keeps per-series label settings in a map keyed by series index and decides which indices an
 * iteration visits. getSeries builds a LabelConfig on demand from the collection's property bag
 * and chart, buildLabelText fills a label's text block with field runs, and setModel and copy keep
 * the chart reference in step. For chart type 16, computeDataPoints groups values by category
 * text, computes box-and-whisker statistics per group, caches them in formulaCache and returns the
 * point indices to show. SeriesIterator bounds its walk by that set, or by a count derived from
 * the axis group, then continues over higher indices held in the map.
 */
package app.layout;

import app.util.BitmapUtils;
import app.common.Formatter;
import app.codec.ArrayUtil;
import app.codec.BitArrays;
import app.codec.CompoundItem;
import app.codec.IndexSet;
import app.codec.IntMap;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.NameTree;
import app.layout.core.SortedStringList;
import app.codec.ValueList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds one LabelConfig per series index in seriesById, plus the property bag passed to every label
 * it creates. Iteration goes through SeriesIterator.
 */
public class SeriesCollection extends Object implements Iterable<LabelConfig> {
   @Override
   public Iterator<LabelConfig> iterator() {
      // Each call builds a new SeriesIterator, whose lastIndex is computed once at construction,
      // including a computeDataPoints call.
      return new SeriesCollection.SeriesIterator(this);
   }

   /**
    * Lazily creates the LabelConfig for an index from this collection's property bag and chart,
    * sets its property 3 to the index and stores it under its own getIndex() key, so later calls
    * find the stored instance.
    */
   public LabelConfig getSeries(int index) {
      // Rejects negative indices, and any index at all whenever options exist but are not
      // inverted; with null options only the sign is checked.
      if(index < 0 || (options != null && !options.inverted))
         throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: index");

      LabelConfig label_1 = BitArrays.getIfPresent(seriesById, index);
      if(label_1 == null) {
         label_1 = new LabelConfig(properties, chart);
         label_1.properties.set(3, index);
         seriesById.put(label_1.getIndex(), label_1);
      }

      return label_1;
   }

   /**
    * Starts with a property bag seeded from PropertyBag.defaults, an empty series map and an empty
    * formula cache; model becomes chart and options supplies every range query.
    */
   public SeriesCollection(AxisOptions model, Series options) {
      properties = new PropertyBag(PropertyBag.defaults);
      seriesById = new CompoundItem<>();
      formulaCache = new FormulaCache();
      chart = model;
      this.options = options;
   }

   /**
    * Acts only when the label has no property 16 yet, so repeated calls never add runs twice; an
    * existing text block is left as it is.
    */
   public final void buildLabelText(LabelConfig label) {
      int group = options.getCategoryRange().getData().kind;
      boolean xy = group == 1 || group == 3;
      PropertyBag properties = label.properties;
      if(properties.getIfSet(16) == null) {
         TextBlock rx = new TextBlock();
         properties.set(16, rx);
         Session session = new Session();
         rx.kind = 1;
         rx.content = session;
         TextParagraph run = new TextParagraph();
         BitmapUtils.addItem(session.getParagraphs(), run);
         // Every field run receives this separator, built from property 6 and a trailing space.
         String separator = Formatter.concat(new StringBuilder(), (String)properties.get(6), " ");
         // Runs are appended in fixed order: cell range (flag 14), series name (11), category or X
         // value (8), value (12), bubble size (7), percentage (10).
         if(((Boolean)properties.get(14)).booleanValue())
            PropertyBag.addFieldRun(run, "CELLRANGE", "[CELLRANGE]", separator);

         if(((Boolean)properties.get(11)).booleanValue())
            PropertyBag.addFieldRun(run, "SERIESNAME", "[SERIES NAME]", separator);

         if(((Boolean)properties.get(8)).booleanValue()) {
            String field;
            String value;
            // Flag 8 becomes a CATEGORYNAME field when the category data kind is 1 or 3, otherwise
            // an XVALUE field.
            if(xy) {
               field = "CATEGORYNAME";
               value = "[CATEGORY NAME]";
            } else {
               field = "XVALUE";
               value = "[X VALUE]";
            }

            PropertyBag.addFieldRun(run, field, value, separator);
         }

         if(((Boolean)properties.get(12)).booleanValue())
            PropertyBag.addFieldRun(run, "VALUE", "[VALUE]", separator);

         if(((Boolean)properties.get(7)).booleanValue())
            PropertyBag.addFieldRun(run, "BUBBLESIZE", "[BUBBLESIZE]", separator);

         if(((Boolean)properties.get(10)).booleanValue())
            PropertyBag.addFieldRun(run, "PERCENTAGE", "[PERCENTAGE]", separator);

      }
   }

   /**
    * Pushes the new model into the operator field of every stored series, deleted ones included;
    * formulaCache is kept as it is.
    */
   public final void setModel(AxisOptions model, Series options) {
      chart = model;
      this.options = options;
      Iterator<LabelConfig> all = seriesById.values().iterator();

      while(all.hasNext()) {
         LabelConfig series = all.next();
         series.operator = model;
      }

   }

   /**
    * Returns null, meaning no restriction, unless the chart type is 16 and the axis group is 0 or
    * 6; group 6 shows every category entry whose state is not 1, group 0 is the box-and-whisker
    * case.
    */
   public final IndexSet computeDataPoints() {
      // only charts of type 16 restrict the visible points
      if(chart.getChartType() != 16)
         return null;

      Series options = this.options;
      int group = options.axisGroup;
      if (group != 0) {
         if (group != 6)
            return null;

         options.getCategoryRange();
         IndexSet visibles = new IndexSet();
         ArrayList<FormulaCache.CategoryEntry> entries = formulaCache.getCategoryEntries(this.options.getCategoryRange().getData());
         for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).state != 1)
               visibles.add(i);
         }
         return visibles;
      }

      options.getCategoryRange();
      this.options.getValueRange();
      StyleSheet axis = this.options.getValueFormat();
      IndexSet visibles = new IndexSet();
      FormulaCache cache = formulaCache;
      DataCache xRange = this.options.getCategoryRange().getData();
      DataCache yRange = this.options.getValueRange().getData();
      // Raw option 10 selects the quartile method; 0 sets includeMedian, which shifts the quartile
      // indices and interpolation below.
      int quartileMethod = (Integer) axis.getRawOption(10);

      ArrayList<BoxPlotSummary> summaries = new ArrayList<>();
      FormulaCache.BoxPlotSnapshot snapshot = cache.snapshot;
      // The snapshot is reused only when both ranges are the same objects at the same versions and
      // the quartile method matches; any difference rebuilds every summary.
      if (snapshot == null || snapshot.xRange != xRange || snapshot.xVersion != xRange.version
              || snapshot.yRange != yRange || snapshot.yVersion != yRange.version
              || snapshot.quartileMethod != quartileMethod) {

         // label of every x key
         HashMap xyValues = new HashMap<>();
         // Maps each category row's index to its text, so y rows can be paired with x rows by
         // index.
         for (DataCell cell_ : xRange) {
            DataRow row = (DataRow) cell_;
            row.labels.size();
            BitmapUtils.putValue(xyValues, row.index, row.getText());
         }

         // create buckets by 'xValue'
         NameTree buckets = new NameTree<>();
         // Groups y values by the text of the x row with the same index; rows with no x partner
         // share one bucket whose key is the empty string.
         for (DataCell cell_ : yRange) {
            DataRow row = (DataRow) cell_;
            row.labels.size();
            String xValue = (String) BitArrays.getIfPresent(xyValues, row.index);
            if (xValue == null) {
               xValue = "";
            }
            ValueList x = (ValueList) buckets.get(xValue);
            if (x == null) {
               x = new ValueList();
               buckets.put(xValue, x, true);
            }
            x.add(row.getValue());
         }

         // box-and-whisker statistics of every bucket
         int version = buckets.version;
         int slot = -1;
         while (true) {
            if (version != buckets.version)
               throw new IllegalStateException("The dictionary has been changed, the enumeration can not proceed.");

            boolean found;
            while (true) {
               slot++;
               if (slot >= buckets.slotCount) {
                  slot = -1;
                  found = false;
                  break;
               }
               if (buckets.slotStates[slot] >= 0) {
                  found = true;
                  break;
               }
            }
            if (!found)
               break;

            if (slot == -1)
               throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
            String xValues = (String) buckets.keys.get(slot);
            if (slot == -1)
               throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
            ValueList bucket = (ValueList) buckets.values.get(slot);

            BoxPlotSummary summary;
            int size = bucket.count;
            // A single value gives a summary whose every statistic equals that value (else branch
            // below).
            if (size != 1) {
               boolean includeMedian = quartileMethod == 0;

               int sortCount = Formatter.checkIndexAndCount(0, "index", size, "count", size, 0);
               if (sortCount > bucket.count)
                  throw new IllegalArgumentException("The given index or/and count specify an invalid offset length.");
               // Sorts the bucket in place, so bucket.toArray() below is ascending and the outlier
               // counts are positions from either end.
               Arrays.sort(bucket.items, 0, sortCount);

               // Median: the middle element for odd counts, the mean of the two middle ones for
               // even counts; e.g. sorted {1,2,3,4}: q2_curr=2, q2=(2+3)/2=2.5.
               int q2_curr = bucket.count / 2;
               boolean even = bucket.count % 2 == 0;
               double q2 = bucket.get(q2_curr);
               if (even)
                  q2 = (bucket.get(q2_curr - 1) + q2) / 2.0;

               double avg = 0.0;
               for (int i = 0; i < bucket.count; i++)
                  avg = bucket.get(i) + avg;
               int n = bucket.count;
               avg = avg / n;

               // With two or three values there is no interpolation: box ends are the extremes or,
               // with includeMedian, midpoints between each extreme and the median; e.g. {1,2,9},
               // method 0: q2=2, box 1.5 to 5.5, whiskers 1 and 9.
               if (n <= 3) {
                  // too few values for a box: all of them lie within the whiskers
                  int idx = n - 1;
                  double min_1 = bucket.get(0);
                  if (includeMedian)
                     min_1 = (min_1 + q2) / 2.0;
                  double max_1 = bucket.get(idx);
                  if (includeMedian)
                     max_1 = (max_1 + q2) / 2.0;

                  summary = new BoxPlotSummary(xValues, bucket.get(0), min_1, q2, max_1, bucket.get(idx), avg, 0, 0, bucket.toArray());
               } else {
                  // q1_curr is half the median index, one higher before halving when the median is
                  // included; q3_curr mirrors it from the top, e.g. n=8, method 1: q2_curr=4,
                  // q1_curr=2, q3_curr=5.
                  int q1_curr = (q2_curr + (includeMedian ? 1 : 0)) / 2;
                  int q3_curr = n - 1 - q1_curr;

                  // interpolate the inner quartiles
                  int mod = (n + (includeMedian ? 2 : 0)) % 4;
                  double q1, q3;
                  if (mod == 0) {
                     double upperQ1 = bucket.get(q1_curr);
                     q1_curr--;
                     q1 = (bucket.get(q1_curr) * 3.0 + upperQ1) / 4.0;
                     double lowerQ3 = bucket.get(q3_curr);
                     q3_curr++;
                     q3 = (bucket.get(q3_curr) * 3.0 + lowerQ3) / 4.0;
                  } else if (mod == 1) {
                     double upperQ1 = bucket.get(q1_curr);
                     q1_curr--;
                     q1 = (bucket.get(q1_curr) + upperQ1) / 2.0;
                     double lowerQ3 = bucket.get(q3_curr);
                     q3_curr++;
                     q3 = (bucket.get(q3_curr) + lowerQ3) / 2.0;
                  } else if (mod == 2) {
                     double upperQ1 = bucket.get(q1_curr) * 3.0;
                     q1_curr--;
                     q1 = (bucket.get(q1_curr) + upperQ1) / 4.0;
                     double lowerQ3 = bucket.get(q3_curr) * 3.0;
                     q3_curr++;
                     q3 = (bucket.get(q3_curr) + lowerQ3) / 4.0;
                  } else {
                     q1 = bucket.get(q1_curr);
                     q3 = bucket.get(q3_curr);
                  }

                  // IQR already holds 1.5 times the interquartile range, so the fences are simply
                  // q1 - IQR and q3 + IQR.
                  double IQR = (q3 - q1) * 1.5;

                  // get only min/max in range[Q1-1.5*IQR, Q3+1.5*IQR]
                  double min_1 = q1 - IQR;
                  int min2_curr;
                  // Scans up to the first value at or above the lower fence; min2_curr is then
                  // also the number of low outliers.
                  for (min2_curr = 0; bucket.get(min2_curr) < min_1; min2_curr++) {}
                  double min2 = bucket.get(min2_curr);

                  double max_1 = q3 + IQR;
                  int b = bucket.count;
                  // Scans down to the last value at or below the upper fence; the bucket.count - b
                  // - 1 values above it are the high outliers.
                  do {
                     b--;
                  } while (bucket.get(b) > max_1);
                  double max2 = bucket.get(b);

                  summary = new BoxPlotSummary(xValues, min2, q1, q2, q3, max2, avg,
                          min2_curr, bucket.count - b - 1, bucket.toArray());
               }
            } else {
               double value_1 = bucket.get(0);
               summary = new BoxPlotSummary(xValues, value_1, value_1, value_1, value_1, value_1, value_1, 0, 0, bucket.toArray());
            }
            summaries.add(summary);
            summaries.size();
         }
         // Stores the summaries together with both ranges and the quartile method for the reuse
         // check above.
         cache.snapshot = new FormulaCache.BoxPlotSnapshot(summaries.toArray(new BoxPlotSummary[0]), xRange, yRange, quartileMethod);
      } else {
         BitmapUtils.addArray(summaries, snapshot.summaries);
      }

      // the points of one x value occupy [v1, v1 + length + 4)
      int v1 = 0;
      // Each block holds the sorted values at v1 to v1+length-1 and four extra slots after them;
      // e.g. a first bucket of 5 values uses 0 to 8 and the next block starts at 9.
      for (BoxPlotSummary summary : summaries) {
          int length = summary.values.length;
          // Raw option 6 adds the low outliers, skipping a value equal to its predecessor so
          // repeated outliers show once.
          if ((Boolean) axis.getRawOption(6)) {
              for (int j = 0; j < summary.lowOutlierCount; j++)
                  if (j == 0 || !MathUtil.areEqual(summary.values[j], summary.values[j - 1]))
                      visibles.add(v1 + j);
          }
          // The lower whisker end, the first in-fence value, is shown when the minimum does not
          // exceed q1.
          if (summary.minimum <= summary.firstQuartile)
              visibles.add(summary.lowOutlierCount + v1);
          // Raw option 5 adds the interior values between the two whisker ends, again dropping
          // repeats.
          if ((Boolean) axis.getRawOption(5)) {
              for (int j = summary.lowOutlierCount + 1; j < length - summary.highOutlierCount - 1; j++) {
                  if (!MathUtil.areEqual(summary.values[j], summary.values[j - 1]))
                      visibles.add(v1 + j);
              }
          }
          // Needs two or more values, since with one the upper whisker index would be the same
          // index 0 already added.
          if (length > 1 && summary.maximum >= summary.thirdQuartile)
              visibles.add(v1 + length - summary.highOutlierCount - 1);
          if ((Boolean) axis.getRawOption(6)) {
              for (int j = length - summary.highOutlierCount; j < length; j++) {
                  if (!MathUtil.areEqual(summary.values[j], summary.values[j - 1]))
                      visibles.add(v1 + j);
              }
          }
          // The first three extra slots are always visible; the fourth only when raw option 4 is
          // set.
          visibles.add(v1 + length);
          visibles.add(v1 + length + 1);
          visibles.add(v1 + length + 2);
          if ((Boolean) axis.getRawOption(4))
              visibles.add(v1 + length + 3);
          v1 = v1 + length + 4;
      }
      return visibles;
   }

   public boolean hasDataLabels() {
      // Reads the same flag 14 that buildLabelText uses for the cell-range field.
      return (Boolean) properties.get(14);
   }

   public final boolean isSeriesShown(int index) {
      // Indices never stored through getSeries or addSeries count as not shown, as do deleted
      // series.
      LabelConfig series = BitArrays.getIfPresent(seriesById, index);
      return series != null && !series.isDeleted();
   }

   public final void addSeries(LabelConfig series) {
      // Keyed by the series' own getIndex(), the same key getSeries uses.
      seriesById.put(series.getIndex(), series);
   }


   /**
    * Builds a collection on the same chart and options references, copies the property bag when
    * present and copies only non-deleted series; the new formula cache starts empty, so its cached
    * results are recomputed.
    */
   public final SeriesCollection copy() {
      SeriesCollection clone = new SeriesCollection(chart, options);
      if(properties != null)
         clone.properties = properties.copy();

      Iterator<LabelConfig> var2 = seriesById.values().iterator();

      while(var2.hasNext()) {
         LabelConfig series = var2.next();
         if(!series.isDeleted())
            clone.addSeries(series.copy());
      }

      return clone;
   }

   public AxisOptions chart;
   public Series options;
   public CompoundItem<Integer, LabelConfig> seriesById;
   public FormulaCache formulaCache;
   public PropertyBag properties;
   public static int[] LABEL_FLAG_IDS = new int[]{11, 7, 8, 9, 10, 12, 2};

   // Stand-in: the entries whose keys ViewStateMachine matches a composite node against (one in wide mode, one for a
   // first match) through NodeMatcher.matches; no file gives them, so their keys are empty (null) and match nothing.
   public static final KeyEntry wideEntry = new KeyEntry();
   public static final KeyEntry matchEntry = new KeyEntry();

   /** An entry known by its key. */
   public static final class KeyEntry {
      public Object key;
   }

   // Stand-in: the kind-2 ancestor of a part's frame (ParagraphPart looks for the table cell around it); not walked
   // here, none.
   public static Object getAncestor(int kind) {
      return null;
   }

   /**
    * Walks indices upward from -1: up to lastIndex an index is visited if it is in the visible set
    * or shown, or unconditionally when there is no set; past lastIndex it continues to the last
    * key in seriesById, visiting only shown series.
    */
   public static final class SeriesIterator extends Object implements Iterator {
      public int index;
      /**
       * Upper bound of the first phase, fixed in the constructor; -1 means only stored series are
       * walked.
       */
      public int lastIndex;
      public IndexSet visibles;
      public SeriesCollection owner;

      @Override
      public final boolean hasNext() {
         // With non-inverted options the iteration is empty, matching getSeries, which rejects
         // every index then.
         if(owner.options != null && !owner.options.inverted)
            return false;

         // hasNext advances index itself, so calling it twice without next skips an index.
         ++this.index;
         if(this.visibles != null)
            while(this.index <= this.lastIndex && this.visibles.indexOf(this.index) < 0 && !owner.isSeriesShown(this.index))
               ++this.index;

         if(this.index <= this.lastIndex)
            return true;

         int lastFromMap = -1;
         // The last entry of keys() sets where the tail walk ends; an empty map ends it at -1.
         if(owner.seriesById.size() > 0)
            lastFromMap = ((Integer)((ArrayList)owner.seriesById.keys()).get(owner.seriesById.size() - 1)).intValue();

         for(; this.index <= lastFromMap; ++this.index) {
            if(owner.isSeriesShown(this.index))
               return true;
         }

         return false;
      }

      @Override
      public final Object next() {
         // Does not advance; returns, creating if needed, the series at the index hasNext stopped
         // on.
         return owner.getSeries(this.index);
      }

      @Override
      public final void remove() {
         throw new UnsupportedOperationException();
      }

      public SeriesIterator(SeriesCollection group) {
         this.index = -1;
         this.lastIndex = 0;
         this.owner = group;
         this.visibles = group.computeDataPoints();
         if(this.visibles != null) {
            // Bound is the set's element at position count-1, or -1 for an empty set.
            this.lastIndex = this.visibles.count > 0 ? this.visibles.get(this.visibles.count - 1) : -1;
         } else {
            Series option = group.options;
            AxisOptions chart;
            int count;
            // Without options, without a chart or when not inverted the count is 0, leaving
            // lastIndex at -1.
            if(option != null && (chart = group.chart) != null && option.inverted) {
               if(chart.getChartType() == 16) {
                  int axisGroup = group.options.axisGroup;
                  if (axisGroup == 1) {
                     // Raw option 7 counts distinct texts per label column, case-insensitively via
                     // toUpperCase, summed over columns; e.g. column 0 with 'a','A','b' and column
                     // 1 with 'a' gives 2 + 1 = 3, cached in countKeyCache while it matches the
                     // range.
                     if ((Boolean) group.options.getValueFormat().getRawOption(7)) {
                        // number of distinct, case-insensitive texts per column
                        group.options.getCategoryRange();
                        FormulaCache cache = group.formulaCache;
                        DataCache refs = group.options.getCategoryRange().getData();
                        FormulaCache.CacheKey reference = cache.countKeyCache;
                        if (reference != null && reference.matches(refs)) {
                           count = cache.countKeyCache.count;
                        } else {
                           IntMap keys_1 = new IntMap<>(0);
                           for (DataCell cell_ : refs) {
                              DataRow row_1 = (DataRow) cell_;
                              for (int column = 0; column < row_1.labels.size(); column++) {
                                 String text = (String) row_1.labels.get(column);
                                 if (!MessageFormatter.isNullOrEmpty(text)) {
                                    SortedStringList keyValues = (SortedStringList) keys_1.get(column);
                                    if (keyValues == null) {
                                       keyValues = new SortedStringList();
                                       keys_1.put(column, keyValues, true);
                                    }

                                    String upper = text.toUpperCase();
                                    int size = keyValues.count;
                                    if (Formatter.checkIndexAndCount(0, "index", size, "count", size, 0) > keyValues.count)
                                       throw new IllegalArgumentException("The given index or/and count specify an invalid offset length.");

                                    // Sorted insert by hand: a miss gives ~cur as the insert
                                    // position, the array grows if full, then the tail shifts
                                    // right one place.
                                    int cur = Arrays.binarySearch(keyValues.items, 0, size, upper);
                                    if (cur < 0) {
                                       cur = ~cur;
                                       BitArrays.checkIndexInRange(cur, 0, keyValues.count, "index");
                                       int required = keyValues.count + 1;
                                       String[] items = keyValues.items;
                                       if (items.length < required) {
                                          // Capacity starts at 4 and doubles, or takes the exact
                                          // required size if that is larger; e.g. 4 full items
                                          // grow to 8.
                                          int num = items.length == 0 ? 4 : items.length * 2;
                                          if (num >= required)
                                             required = num;
                                          if (required != items.length) {
                                             BitArrays.checkNonNegative(required, "value");
                                             int current = keyValues.count;
                                             if (required < current)
                                                throw new IllegalArgumentException("The specified capacity is less than the current size.\r\nParameter name: value");

                                             if (required > 0) {
                                                String[] temp = new String[required];
                                                if (current > 0)
                                                   BitArrays.arrayCopy(keyValues.items, 0, temp, 0, current);

                                                keyValues.items = temp;
                                             } else
                                                keyValues.items = SortedStringList.EMPTY;
                                          }
                                       }

                                       int current = keyValues.count;
                                       if (cur < current) {
                                          String[] shifted = keyValues.items;
                                          BitArrays.arrayCopy(shifted, cur, shifted, cur + 1, current - cur);
                                       }

                                       keyValues.items[cur] = upper;
                                       keyValues.count++;
                                    }
                                 }
                              }
                           }

                           count = 0;
                           for (Object keyValues : keys_1)
                              count += ((SortedStringList) keyValues).count;

                           cache.countKeyCache = new FormulaCache.CountCacheKey(count, refs);
                        }
                     } else {
                        // Raw option 8 is a table: raw 1 above 0 gives a fixed count; otherwise a
                        // non-NaN raw 0 is a bin width over the value range; otherwise 11.
                        ValueTable x = (ValueTable) group.options.getValueFormat().getRawOption(8);
                        if (((Integer) x.getRaw(1)).intValue() > 0) {
                           count = (Integer) x.getRaw(1);
                        } else if (!Double.isNaN(((Double) x.getRaw(0)).doubleValue())) {
                           group.options.getValueRange();
                           FormulaCache cache = group.formulaCache;
                           DataCache refs = group.options.getValueRange().getData();
                           FormulaCache.ValueRange result;
                           // An empty value range gives a null result and so a count of 0.
                           if (refs.cells.getCount() == 0) {
                              result = null;
                           } else {
                              FormulaCache.CacheKey datakey = cache.rangeKeyCache;
                              if (datakey != null && datakey.matches(refs)) {
                                 result = cache.rangeKeyCache.valueRange;
                              } else {
                                 // Min and max over all values; for data kind 4 every non-null
                                 // label of a row is read as a Double instead of the cell value;
                                 // the result is cached in rangeKeyCache.
                                 double min_2 = Double.MAX_VALUE;
                                 double max_3 = -Double.MAX_VALUE;
                                 for (DataCell dataCell : refs) {
                                    if (refs.kind == 4) {
                                       for (Object value : ((DataRow) dataCell).labels) {
                                          if (value != null) {
                                             double value_3 = (Double) value;
                                             if (value_3 < min_2)
                                                min_2 = value_3;
                                             if (value_3 > max_3)
                                                max_3 = value_3;
                                          }
                                       }
                                       continue;
                                    }
                                    double value_3 = dataCell.getValue();
                                    if (value_3 < min_2)
                                       min_2 = value_3;
                                    if (value_3 > max_3)
                                       max_3 = value_3;
                                 }
                                 result = new FormulaCache.ValueRange(min_2, max_3);
                                 cache.rangeKeyCache = new FormulaCache.RangeCacheKey(result, refs);
                              }
                           }

                           if (result == null) {
                              count = 0;
                           } else {
                              double autoSplitAtValue = Math.abs(((Double) x.getRaw(0)).doubleValue());
                              double firstSplit = result.min;
                              int fixedBounds;
                              // When isDefined() is false the stored value replaces the bound and
                              // adds one to fixedBounds; raw 4 does the same for the upper bound.
                              if (!((NumericValue2) x.getRaw(3)).isDefined()) {
                                 firstSplit = ((NumericValue2) x.getRaw(3)).value;
                                 fixedBounds = 1;
                              } else {
                                 fixedBounds = 0;
                              }

                              double lastSplit = result.max;
                              if (!((NumericValue2) x.getRaw(4)).isDefined()) {
                                 lastSplit = ((NumericValue2) x.getRaw(4)).value;
                                 fixedBounds++;
                              }

                              // A last bound below the first is raised to it, so the span is never
                              // negative; e.g. range 0 to 10, width 3, neither bound replaced:
                              // ceil(10/3)+0 = 4.
                              count = (int) Math.ceil(((lastSplit < firstSplit ? firstSplit : lastSplit) - firstSplit) / autoSplitAtValue) + fixedBounds;
                           }
                        } else {
                           count = 11;
                        }
                     }
                  } else if (axisGroup == 3) {
                     // Axis group 3 contributes no points.
                     count = 0;
                  } else if (axisGroup == 5) {
                     option.getCategoryRange();
                     // Axis group 5 counts one point per category entry.
                     count = group.formulaCache.getCategoryEntries(group.options.getCategoryRange().getData()).size();
                  } else if (axisGroup != 0 && axisGroup != 6) {
                     // Other groups except 0 and 6 use the series point count directly.
                     count = option.getPointCount();
                  } else {
                     IndexSet points = group.computeDataPoints();
                     points.get(points.count - 1);
                     count = points.count;
                     for (LabelConfig series : group.seriesById.values()) {
                        if (points.indexOf(series.getIndex()) < 0 && !series.isDeleted())
                           ++count;
                     }
                  }
               } else {
                  int cnt = group.options.getPointCount();
                  // Other chart types use the point count, plus one for type 12 when it exceeds 2;
                  // e.g. 5 points on type 12 give 6.
                  count = group.chart.getChartType() == 12 && cnt > 2 ? cnt + 1 : cnt;
               }
            } else {
               count = 0;
            }

            // Indices 0 to count-1 form the first phase, visited before the tail walk over stored
            // series.
            this.lastIndex = count - 1;
         }
      }
   }
}
