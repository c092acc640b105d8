package app.layout;

// Stand-in: submits an import task for background work (ServiceRegistry.parseAndSubmit); the task runner is a subsystem, so nothing is run here (neutral results: none).
public final class TaskRunner {
    private TaskRunner() {
    }

    public static void submit(Object task) {
    }
}
