package address

// True when the value is missing or shorter than five characters.
object ShortValueChecker : (String?) -> Boolean {
   /**
    * Example: "7500" gives true, "75001" gives false.
    */
   override fun invoke(str: String?): Boolean {
      return str == null || str.length < 5
   }
}
