/*
 * The contract for request bodies: byte-producing methods that may throw
 * UnsupportedEncodingException, plus two content-type accessors. FormBody implements it.
 */
import java.io.UnsupportedEncodingException;

public interface RequestBody {
    byte[] getBytesWithIndex(int index) throws UnsupportedEncodingException;

    byte[] getBytes2() throws UnsupportedEncodingException;

    byte[] getEncodedBytes() throws UnsupportedEncodingException;

    byte[] getRawBytes() throws UnsupportedEncodingException;

    MimeType getContentType();

    MimeType getContentTypeAt(int dummy);

    static boolean allPresent(KitDefinition this0) {
        if (this0 == null) {
            this0.prepare();
        }

        boolean allValid = true;

        // Checks a fixed five slots, so modelIds needs at least five elements. A slot holding -1
        // is skipped; any other id that is not ready makes the result false.
        for(int i = 0; i < 5; ++i) {
            if (-1 != this0.modelIds[i] && !KitDefinition.archive.isFileReady(this0.modelIds[i], 0, 1844748769)) {
                allValid = false;
            }
        }

        return allValid;
    }

    byte[] getFormBytes() throws UnsupportedEncodingException;
}
