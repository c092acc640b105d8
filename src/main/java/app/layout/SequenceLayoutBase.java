/*
 * Base for formula functions that take one or more already evaluated values and fold the numeric
 * ones into a single result. evaluate walks the values and counts them, tracking the widest
 * decimal count through accumulate. It folds each number into the running total through adjust,
 * and finish then turns the total and the count into the result. Subclasses change the outcome by
 * overriding createInitial, adjust, finish, createEmpty and countsEmpty.
 */
package app.layout;

public abstract class SequenceLayoutBase extends FormulaFunction
{
  public int accumulate(int decimals, FormattedNumberValue number)
  {
    // Keeps the larger decimal count, so values with 1 and 2 decimals give 2.
    return Math.max(decimals, number.decimals);
  }
  
  public NullableDouble adjust(NullableDouble total, double value)
  {
    // The default leaves the total unchanged, so without an override the result stays at the
    // initial 0.
    return total;
  }
  
  @Override
  public final int getMaxArgs()
  {
    return 2147483647;
  }
  
  @Override
  public final int getMinArgs()
  {
    return 1;
  }
  
  public boolean countsEmpty()
  {
    // Every subclass except Spacer counts empty values.
    return !(this instanceof Spacer);
  }
  
  public final boolean isGreedy()
  {
    return true;
  }
  
  public final boolean isFlexible()
  {
    return true;
  }

  /**
   * The values come evaluated: evaluate looks at the kind of each.
   */
  @Override
  public final boolean isLazy()
  {
    return false;
  }
  
  @Override
  public final AbstractValue evaluate(FunctionArguments values)
  {
    NullableDouble total = createInitial();
    int count = 0;
    int decimals = 0;
    FunctionArguments.ValueIterator cursor = values.new ValueIterator();
    for (;;) {
      if (cursor.hasNext())
      {
        AbstractValue value = cursor.nextValue();
        // A value with code 9 is swapped for createEmpty, which returns NoValue by default.
        if (value.getCode() == 9) {
          value = createEmpty();
        }
        // Empty values are counted only when countsEmpty() allows it
        if (value.getCode() == 0)
        {
          if (countsEmpty()) {
            count++;
          }
        }
        else
        {
          count++;
          if ((value instanceof FormattedNumberValue))
          {
            decimals = accumulate(decimals, (FormattedNumberValue)value);
            total = adjust(total, value.asDouble());
          }
          else
          {
            // Any non-empty value that is not a FormattedNumberValue aborts the whole evaluation
            // with an error.
            return ErrorValues.error();
          }
        }
      }
      else {
        break;
      }

    }
    total = finish(total, count);
    // A total without a value, for example one produced by a finish override, yields NoValue
    // instead of a number.
    if (total.hasValue) {
      return FormattedNumberValue.combine(values, total.getValue(), decimals);
    }
    return NoValue.INSTANCE;
  }

  public NullableDouble finish(NullableDouble total, int count)
  {
    return total;
  }

  public AbstractValue createEmpty()
  {
    return NoValue.INSTANCE;
  }

  public NullableDouble createInitial()
  {
    return new NullableDouble(0.0D);
  }
}
