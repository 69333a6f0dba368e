/*
 * Stand-in for pdfviewpager (es.voghdev.pdfviewpager), which is not served here. Only the members
 * the app calls, written from the library's README: a DownloadFile fetches a URL into a file and
 * tells its Listener of progress, success and failure.
 */
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    void download(String url, String destinationPath);

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
