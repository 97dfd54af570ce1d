/**
 * Addresses of the web services. The base is the setting client.web.url, by default the web
 * stand-in on this machine; a service name is a path under it.
 */
public class ServiceUrls {
   static final String BASE_PROPERTY = "client.web.url";
   static final String DEFAULT_BASE = "http://localhost:8080/";

   ServiceUrls() {
   }

   /**
    * The URL of the named service, ending in "/" or "?" so a query can follow: "services" gives
    * base + "services?". With secure set an http base is asked for over https. guard is not used.
    */
   static String getUrl(String service, boolean secure, byte guard) {
      String base = System.getProperty(BASE_PROPERTY, DEFAULT_BASE);
      if (!base.endsWith("/")) {
         base = base + "/";
      }
      if (secure && base.startsWith("http:")) {
         base = "https:" + base.substring(5);
      }
      return base + service + "?";
   }
}
