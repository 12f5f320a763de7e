/*
 * Turns dash-separated year-month-day strings and colon-separated 24-hour times into display text:
 * weekday names, "day Mon year" dates, 12-hour times with a period label, and a day-granular
 * expiry check.
 */
package custom;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

   public static final String[] DAY_NAMES = {
       "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"
   };

   public static String getDayOfWeek(String date) {
      String splits[] = date.split("-");
      Calendar cal = Calendar.getInstance();
      // Calendar months are zero-based, hence the minus one; DAY_OF_WEEK runs from 1 for Sunday to
      // 7, which lines up with DAY_NAMES after subtracting one.
      cal.set(Integer.valueOf(splits[0]), Integer.valueOf(splits[1]) - 1, Integer.valueOf(splits[2]));
      return DAY_NAMES[cal.get(Calendar.DAY_OF_WEEK) - 1];
   }

   public static String formatDate(String date) {
      if (date == null) {
         return null;
      } else {
         String parts[] = date.split("-");
         String months[] = {
             "Jan", "Feb", "Mar", "Apr", "May", "Jun",
             "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
         };

         // Integer.valueOf drops leading zeros, so a day part of 07 prints as 7 and a month part
         // of 03 maps to Mar; the year is kept as written.
         date = String.valueOf(Integer.valueOf(parts[2])) + " "
             + months[Integer.valueOf(parts[1]) - 1]
             + " " + parts[0];
         return date;
      }
   }

   public static String formatDateTime(String date) {
      if (date == null) {
         return null;
      } else {
         // Expects exactly a space between date and time; input without one makes parts[1] throw
         // ArrayIndexOutOfBoundsException.
         String parts[] = date.split(" ");
         return formatDate(parts[0]) + " " + formatTime(parts[1]);
      }
   }

   public static String formatTime(String time) {
      if (time == null) {
         return null;
      } else {
         String parts[] = time.split(":");
         int hour = Integer.parseInt(parts[0]);
         int minute = Integer.parseInt(parts[1]);
         int second = Integer.parseInt(parts[2]);
         // Seconds since midnight pick the label, for example 13:05:00 gives 47100, which is above
         // 43200, so the result is "1:5:0 PM" with no zero padding.
         int total = (hour * 3600) + (minute * 60) + second;

         String clock;
         if (total > (12 * 3600)) {
            if (hour > 12) hour -= 12;
            clock = "PM";
         } else if (total == 0) {
            clock = "Midnight";
         } else if (total < (12 * 3600)) {
            // Early-morning hours, such as 00:30:00, show as 12, giving "12:30:0 AM"; exactly
            // 00:00:00 gives "0:0:0 Midnight".
            if (hour == 0) hour = 12;
            clock = "AM";
         } else if (total == (12 * 3600)) {
            clock = "Noon";
         } else {
            clock = "";
         }
         return hour + ":" + minute + ":" + second + " " + clock;
      }
   }

   public static boolean isExpired(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
             Calendar c = Calendar.getInstance();
             Log.d("DateUtils", dateFormat.format(c.getTime()));
             c.setTime(dateFormat.parse(date));
             // Moving to the next day and re-parsing its formatted text gives that day's start, so
             // a date counts as expired only once now is past the end of that date.
             c.add(Calendar.DATE, 1);
             Calendar now = Calendar.getInstance();
             return now.getTime().after(dateFormat.parse(dateFormat.format(c.getTime())));
        } catch (Exception e) {
             // Unparseable input is printed and reported as not expired.
             e.printStackTrace();
        }
        return false;
   }
}
