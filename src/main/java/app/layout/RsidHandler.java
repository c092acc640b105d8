/*
 * Adds the parameter of each \rsid control word to the session's rsidSet and ignores other control
 * words.
 */
package app.layout;

public final class RsidHandler extends RtfHandlerBase
{
    public ParseContext document;

    @Override
    public final void handleControl(RtfControlToken token)
    {
        if ("\\rsid".equals(token.getName()))
            document.session.rsidState.rsidSet.add(token.getParam());
    }

    public RsidHandler(ParseContext ctx)
    {
        super(ctx);
        this.document = ctx;
    }
}
