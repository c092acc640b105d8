package app.layout;

// Stand-in: the shared reader ServiceLocator builds near the end from most of its services, through which runs, their text and section content are read (RunPropertyReader.readText/readRun, SectionContentHandler.process); it reads nothing here (neutral results: the context and format are left as handed in).
public final class Evaluator {
    public Evaluator(SectionContentHandler recalcQueue, RunPropertyReader numberCache, BodyHandler sheetBridge, ConversionTable unitConverter,
            ContextHolder scopeManager, HyperlinkElement hypervisor, RPrChangeHandler sheetCache, ZeroHelper placeholderManager) {
    }

    public void readText(ReadContext context, TextFormat format) {
    }

    public void readRun(ReadContext context, TextFormat format) {
    }

    public void process(ReadContext context, TextFormat format) {
    }
}
