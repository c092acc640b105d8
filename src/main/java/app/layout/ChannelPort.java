/*
 * Port element with settable sink and source NumberedRun routes.
 */
package app.layout;

public interface ChannelPort extends PortElement {
  void setSink(NumberedRun route);

  NumberedRun getSink();

  void setSource(NumberedRun route);

  NumberedRun getSource();
}
