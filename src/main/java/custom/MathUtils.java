package custom;

public class MathUtils {

   // Truncates toward zero, then adds one when the dropped fraction is at least 0.5.
   public static int round(float value) {
      // Cast truncates toward zero; for example 2.5 gives 3, and -2.7 gives -2.
      int ceil = (int) (value);
      if (value - ceil >= 0.5) {
         ceil++;
      }
      return ceil;
   }
}
