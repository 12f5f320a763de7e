package custom;

public class MathUtils {

   // Rounds down, then adds one when the dropped fraction is at least 0.5.
   public static int round(float value) {
      // For example 2.5 gives 3, and -2.7 gives -3.
      int rounded = (int) Math.floor(value);
      if (value - rounded >= 0.5) {
         rounded++;
      }
      return rounded;
   }
}
