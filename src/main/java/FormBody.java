/*
 * Turns a Map of String keys and values into a URL query string. Each key and value is URL-encoded
 * as UTF-8, pairs are written as key=value joined by '&', and the whole string is prefixed with
 * '?'; an empty map gives "". The byte-returning methods encode that string as UTF-8, and both
 * content-type accessors return null. Several methods repeat the same encoding loop;
 * encodeWithCheck also lets the checked UnsupportedEncodingException escape undeclared through
 * sneakyThrow.
 */
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class FormBody implements RequestBody {

    static final int VERSION = 2;

    /**
     * The constructor's map, kept by reference, so later changes to it show up in later encodings.
     * Pair order follows the map's iteration order, and a non-String key or value fails with
     * ClassCastException.
     */
    final Map parameters;

    @Override
    public byte[] getBytesWithIndex(int index) throws UnsupportedEncodingException {
        byte[] data;
        try {
            String queryString = encodeParams(this, (byte) -34);
            data = queryString.getBytes("UTF-8");
            return data;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "un.ab(" + ')');
        }
    }

    /**
     * multiply only matters when it is -1: the first entry then throws IllegalStateException, and
     * an empty map returns "" with no exception.
     */
    public static String encodeParams(FormBody this0, byte multiply) throws UnsupportedEncodingException {
        if (this0 == null) {
            this0.encodeWithCheck(multiply);
        }
        try {
            StringBuilder sb = new StringBuilder();
            Iterator iter = this0.parameters.entrySet().iterator();

            while (iter.hasNext()) {
                if (multiply == -1) {
                    throw new IllegalStateException();
                }
                Map.Entry entry = (Map.Entry) iter.next();
                String key = URLEncoder.encode((String) entry.getKey(), "UTF-8");
                String value = URLEncoder.encode((String) entry.getValue(),
                        "UTF-8");
                // Each pair ends with '&', and the last one is removed below. For example, {a="x
                // y", b="1"} becomes "?a=x+y&b=1", since URLEncoder turns a space into '+'.
                sb.append(key).append("=").append(value).append("&");
            }

            // An empty map returns "" without the '?' prefix.
            if (sb.length() == 0) {
                return "";
            }

            // The trailing '&' is removed before '?' is inserted, so the deletion targets the last
            // pair's separator.
            sb.deleteCharAt(sb.length() - 1);
            sb.insert(0, "?");
            return sb.toString();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "un.ap(" + ')');
        }
    }

    @Override
    public MimeType getContentTypeAt(int dummy) {
        MimeType mime;
        try {
            // No content type is reported for this body.
            mime = null;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "un.al(" + ')');
        }

        return mime;
    }

    /**
     * Same output as encodeParams, but with no multiply check and no exception wrapping.
     */
    public String buildQuery() throws UnsupportedEncodingException {
        StringBuilder _query = new StringBuilder();
        Iterator iter = this.parameters.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry param = (Map.Entry) iter.next();
            String key = URLEncoder.encode((String) param.getKey(), "UTF-8");
            String value = URLEncoder.encode((String) param.getValue(),
                    "UTF-8");
            _query.append(key).append("=").append(value).append("&");
        }

        if (_query.length() == 0) {
            return "";
        }

        _query.deleteCharAt(_query.length() - 1);
        _query.insert(0, "?");
        return _query.toString();
    }

    @Override
    public MimeType getContentType() {
        return null;
    }

    @Override
    public byte[] getRawBytes() throws UnsupportedEncodingException {
        // None of the byte methods pass -1, so getRawBytes, getBytes2, getEncodedBytes,
        // getFormBytes and getBytesWithIndex all produce the same bytes.
        return encodeParams(this, (byte) 12).getBytes("UTF-8");
    }

    @Override
    public byte[] getBytes2() throws UnsupportedEncodingException {
        return encodeParams(this, (byte) -80).getBytes("UTF-8");
    }

    @Override
    public byte[] getEncodedBytes() throws UnsupportedEncodingException {
        return encodeParams(this, (byte) 3).getBytes("UTF-8");
    }

    public static void resetState(ItemSlot this0) {
        if (this0 == null) {
            this0.invalidate();
        }

        this0.state = 265491889;
    }

    public static String toQueryString(FormBody this0) throws UnsupportedEncodingException {
        if (this0 == null) {
            this0.getFormBytes();
        }

        // Same encoding loop as buildQuery, applied to the given instance.
        StringBuilder _query = new StringBuilder();
        Iterator iter = this0.parameters.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry param = (Map.Entry) iter.next();
            String key = URLEncoder.encode((String) param.getKey(), "UTF-8");
            String value = URLEncoder.encode((String) param.getValue(), "UTF-8");
            _query.append(key).append("=").append(value).append("&");
        }
        if (_query.length() == 0) {
            return "";
        }

        _query.deleteCharAt(_query.length() - 1);
        _query.insert(0, "?");
        return _query.toString();
    }

    @Override
    public byte[] getFormBytes() throws UnsupportedEncodingException {
        return encodeParams(this, (byte) -34).getBytes("UTF-8");
    }

    public String buildQueryString() throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        Iterator iter = this.parameters.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry param = (Map.Entry) iter.next();
            String key = URLEncoder.encode((String) param.getKey(), "UTF-8");
            String value = URLEncoder.encode((String) param.getValue(), "UTF-8");
            query.append(key).append("=").append(value).append("&");
        }

        if (query.length() == 0) {
            return "";
        }

        query.deleteCharAt(query.length() - 1);
        query.insert(0, "?");
        return query.toString();
    }

    public FormBody(Map params) {
        this.parameters = params;
    }

   /**
    * The outer catch rethrows every Throwable through sneakyThrow, so the checked
    * UnsupportedEncodingException from URLEncoder can leave a method that declares no throws
    * clause.
    */
   public String encodeWithCheck(byte multiply) {
       try {
           String result;
           try {
               StringBuilder sb = new StringBuilder();
               Iterator iter = this.parameters.entrySet().iterator();

               while(iter.hasNext()) {
                   if (multiply == -1) {
                       throw new IllegalStateException();
                   }

                   Map.Entry entry = (Map.Entry)iter.next();
                   String key = URLEncoder.encode((String)entry.getKey(), "UTF-8");
                   String value = URLEncoder.encode((String)entry.getValue(), "UTF-8");
                   sb.append(key).append("=").append(value).append("&");
               }

               if (sb.length() == 0) {
                   result = "";
                   return result;
               }

               sb.deleteCharAt(sb.length() - 1);
               sb.insert(0, "?");
               result = sb.toString();
               return result;
           } catch (RuntimeException e) {
               throw SolverMode.decorateException(e, "un.ap(" + ')');
           }
       } catch (Throwable thrown) {
           throw sneakyThrow(thrown);
       }
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
       // The cast to the inferred type is unchecked, so the original throwable itself is thrown.
       // The RuntimeException return type only lets callers write "throw sneakyThrow(...)"; the
       // method never returns.
       throw (T) thrown;
   }
}
