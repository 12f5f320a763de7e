/*
 * FileUploader only ever calls onFileSelected, always with copied equal to filePath != null and
 * with fromSdCard and uriOverride both false. It never calls the progress or cancel methods.
 */
package util.file.upload;

/**
 * Receives the result of FileUploader.upload on the main thread.
 */
public interface FileUploadCallback {
    /**
     * filePath is the local copy of the picked file, or null when the copy failed. originalName is
     * the picked file's display name, which the copy keeps.
     */
    void onFileSelected(String filePath, boolean copied, boolean fromSdCard, boolean uriOverride, String originalName);

    void onUploadProgress(int progress);

    void onUploadCancelled();
}
