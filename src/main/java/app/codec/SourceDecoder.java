package app.codec;

public final class SourceDecoder
{
    public InputReader decoder;
    public SourceFile source;

    /**
     * Sets the source file to decode.
     *
     * @param sourceFile The source file.
     */
    public final void setSource(SourceFile sourceFile)
    {
        // source is stored even when opening fails, so a non-null source does not mean decoder is
        // usable.
        this.source = sourceFile;
        InputReader handler;
        try
        {
            handler = new InputReader(sourceFile.content.open());
        }
        catch (Exception e)
        {
            // the decoder stays null if the reader can't be created
            handler = null;
        }
        this.decoder = handler;
    }

    // Stand-in: the certificate the signature part carries (DigitalSignatureInfo reads its subject and signer) is not decoded yet.
    public CertificateSource certificateSource;
}
