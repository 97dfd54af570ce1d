/*
 * Builds Gaussian-shaped kernels by sampling a density at integer offsets, sorts two parallel int
 * arrays by key, and rethrows caught throwables unchanged. The kernel builders share one loop that
 * fills a slot for each offset from -radius to radius through gaussianDensity. sortPairs swaps
 * values in step with keys, so each value stays paired with its key.
 */
import javax.net.ssl.HandshakeCompletedListener;

public class KernelMath {

   /**
    * Every call throws, so no instance is ever produced and the members are used statically.
    */
   KernelMath() throws Throwable {
      throw new Error();
   }

   /**
    * Slot i holds the density at offset i - radius, so radius 2 gives five values for offsets -2
    * to 2, symmetric when mean is 0. The values are not rescaled to sum to 1.
    */
   public static double[] gaussianKernel(double mean, double sigma, int radius) {
      double[] kernel = new double[1 + radius * 2];
      int index = 0;

      for(int offset = -radius; offset <= radius; ++offset) {
         kernel[index] = gaussianDensity(offset, mean, sigma);
         ++index;
      }

      return kernel;
   }

   static double gaussianDensity(double value, double mean, double sigma) {
      // Standardizes the offset, e.g. value 3, mean 1 and sigma 2 give 1. A sigma of 0 yields
      // infinite or NaN results rather than an exception.
      double normalized = (value - mean) / sigma;
      return Math.exp(-normalized * normalized / 2.0D) / Math.sqrt(6.283185307179586D) / sigma;
   }

public static void addHandshakeListener(TlsContext context, HandshakeCompletedListener listener) {
	try {
		if(context == null){
			context.verify();
		}

	}catch(Throwable thrown){
		// rethrow lets the original Throwable, checked or not, escape unchanged without a throws
		// clause.
		throw rethrow(thrown);
	}
}

private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T{
	// The cast to T is erased, so the same object is thrown. The RuntimeException return type only
	// lets callers write throw rethrow(...).
	throw (T)(thrown);
}

   // Quicksorts keys and moves values along with them
   public static void sortPairs(int[] keys, int[] values, int low, int high, int unused_guard) {
      try {
         if(low < high) {
            // The middle element is used as the pivot: it is parked at high during partitioning
            // and swapped into store afterward.
            int mid = (high + low) / 2;
            int store = low;
            int pivotKey = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivotKey;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int flag;
            if(2147483647 == pivotKey) {
               if(unused_guard != -1257778455) {
                  return;
               }
               flag = 0;
            } else {
               flag = 1;
            }

            int tieMask = flag;

            for(int i = low; i < high; ++i) {
               if(unused_guard != -1257778455) {
                  throw new IllegalStateException();
               }

               // With a mask of 1, a key at odd i is compared against pivotKey + 1, so keys equal
               // to the pivot move left at odd indices and stay right at even ones. The mask is 0
               // for an Integer.MAX_VALUE pivot because pivotKey + 1 would overflow to
               // Integer.MIN_VALUE.
               if(keys[i] < pivotKey + (tieMask & i)) {
                  if(unused_guard != -1257778455) {
                     throw new IllegalStateException();
                  }

                  int swapKey = keys[i];
                  keys[i] = keys[store];
                  keys[store] = swapKey;
                  int swapValue = values[i];
                  values[i] = values[store];
                  values[store++] = swapValue;
               }
            }

            keys[high] = keys[store];
            keys[store] = pivotKey;
            values[high] = values[store];
            values[store] = pivotValue;
            // The pivot now sits at store, so neither recursive call includes it, and both pass
            // the guard constant that the checks above expect.
            sortPairs(keys, values, low, store - 1, -1257778455);
            sortPairs(keys, values, store + 1, high, -1257778455);
         }

      } catch (RuntimeException e) {
         // Any RuntimeException, such as an index error from an out-of-range low or high, is
         // passed to SolverMode.decorateException and its result is thrown.
         throw SolverMode.decorateException(e, "ro.as(" + ')');
      }
   }

   public static int getSize(javax.net.ssl.SSLSession session) {
	   return session == null? session.getPacketBufferSize():0;
   }

/**
 * Produces the same array as gaussianKernel for the same arguments.
 */
public static double[] gaussianKernelCopy(double mean, double sigma, int radius) {
      double[] kernel = new double[radius * 2 + 1];
      int index = 0;

      for(int offset = -radius; offset <= radius; ++offset) {
         kernel[index] = gaussianDensity(offset, mean, sigma);
         ++index;
      }

      return kernel;
   }

   public static double[] gaussianKernelAlt(double mean, double sigma, int radius) {
      double[] kernel = new double[1 + radius * 2];
      int index = 0;

      for(int offset = -radius; offset <= radius; ++offset) {
         kernel[index] = gaussianDensity(offset, mean, sigma);
         ++index;
      }

      return kernel;
   }

   static double gaussianDensityAlt(double value, double mean, double sigma) {
      double normalized = (value - mean) / sigma;
      return Math.exp(-normalized * normalized / 2.0D) / Math.sqrt(6.283185307179586D) / sigma;
   }

   /**
    * A kernel built with this radius has 13 entries.
    */
   public static final int KERNEL_RADIUS = 6;
}
