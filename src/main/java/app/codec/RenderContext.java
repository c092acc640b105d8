/*
 * Builds and holds a set of rendering helpers that share one context. The constructor creates the
 * input from font.sink and a record header over it, then gives each handler this context.
 * reportError logs the message and marks the session as failed, and dispose frees the paint
 * context and the path handler's paths.
 */
package app.codec;

public final class RenderContext implements Renderable {
   public EmfPlusInput cache;
   public RecordHeader hintSource;
   public HostContext font;
   public PathHandler pathHandler;
   public GlyphHandler glyphHandler;
   public PaintContext stateHandler;
   public Renderer tableHandler;
   public RecordCursor metricsHandler;
   public CmapHandler cmapHandler;
   public RenderOptions session;
   /** The EMF+ units in device pixels, at the resolution the EMF+ header sets. */
   public PageUnits units = new PageUnits();

   public RenderContext(HostContext font, RenderOptions session) {
      this.font = font;
      this.session = session;
      // The cache has to exist before RecordHeader, which reads from it; the handlers after it get
      // this context while it is still being built, so at that point only font, session, cache and
      // hintSource are set.
      this.cache = new EmfPlusInput(font.sink);
      this.hintSource = new RecordHeader(this.cache);
      this.pathHandler = new PathHandler(this);
      this.glyphHandler = new GlyphHandler(this);
      this.stateHandler = new PaintContext(this);
      this.tableHandler = new Renderer(this);
      this.metricsHandler = new RecordCursor(this);
      this.cmapHandler = new CmapHandler();
   }

   public final void reportError(String message) {
      this.session.logger.log(2, 3, message);
      // hasError stays set after the log, so the session shows a failure even after the message is
      // gone.
      this.session.hasError = true;
   }

   @Override
   public final void dispose() {
      if (this.stateHandler != null) {
         this.stateHandler.dispose();
      }

      // Clearing the field makes a second dispose skip the paint context.
      this.stateHandler = null;
      if (this.pathHandler != null) {
         PathHandler handler = this.pathHandler;
         PathHandler.release(handler.path);
         PathHandler.release(handler.fillPath);
         PathHandler.release(handler.strokePath);
         PathHandler.release(handler.clipPath);
         PathHandler.release(handler.glyphPath);
         PathHandler.release(handler.outlinePath);
         PathHandler.release(handler.scratchPath);
      }
   }
}
