/*
 * Pairs a boolean flag with a string value, both set once in the constructor and read-only
 * afterwards.
 */
package custom;

public class FlaggedValue {
   private boolean flag;
   private String value;

   public FlaggedValue(boolean flag, String value) {
      this.flag = flag;
      this.value = value;
   }

   public String getValue() {
      return this.value;
   }

   public boolean isFlag() {
      return this.flag;
   }
}
