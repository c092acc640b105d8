/*
 * Record list that reads each record as a ContentBlock built from the binary input.
 */
package app.layout;

import app.codec.BinaryInput;

public final class ContentFactory
  extends RecordList<ContentBlock>
{
  public ContentFactory()
  {
    super(6);
  }
  
  @Override
  public final ContentBlock readRecord(BinaryInput input)
  {
    return new ContentBlock(input);
  }
}
