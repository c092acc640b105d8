package app.drive.ui;

import com.google.api.services.drive.model.FileList;

import java.util.concurrent.Callable;

/**
 * The Drive listing as a task body: run on the client's executor, it hands the FileList to the
 * task's success listeners, or its failure to the failure listeners.
 */
public final class DriveFetchCallable implements Callable<FileList> {
    public final DriveClient client;

    public DriveFetchCallable(DriveClient client) {
        this.client = client;
    }

    @Override
    public FileList call() throws Exception {
        return client.queryFiles();
    }
}
