/*
 * Builds the text script for the terminal printer: each method returns a string of directive
 * lines, where lines starting with ! set style values and a *text line carries the content, with
 * c, l or r after *text matching the method's alignment. PosPrinter concatenates these strings
 * into one message, so each text piece sets its own style directives rather than inheriting them
 * from the piece before.
 */
package com.welbelix.shopass.print;

public class PosPrinterMethod  implements PrinterMethod
{
   private final String ENTER = "\n";
   private String  middlespaceLine = "-------------";
   @Override
   public String printTitle(String title)
   {
      String pt = "!hz l"
            +ENTER
            +"!yspace 6"
            +ENTER
            +"!asc l"
            +ENTER
            +"!gray 10 "
            +ENTER
            +"*text c "+title+ENTER;
      return pt;
   }

   @Override
   public String printBigLef(String printTest) {
      String pt= "!hz l"
            +ENTER
            +"!asc l"
            +ENTER
            +"*text l "+printTest+ENTER;
      return pt;
   }

   @Override
   public String printBigRight(String printTest) {
      String pt = "!hz n "
              +ENTER+
              "!asc n"
              +ENTER
              +"!gray 8 "
              +ENTER+
              "*text r "+printTest;
      return pt;
   }

   /**
    * Unlike printTitle, printBigLef and printBigCenter, the small variants and printBigRight end
    * without a newline, so callers must end their text with \n or the next directive is appended
    * to the same line.
    */
   @Override
   public String printSmallLef(String printTest) {
      String pt = "!hz n "+ENTER
            +"!asc n"
            +ENTER
            +"!gray 5 "+ENTER
            +"*text l "
            +printTest;
      return pt;
   }

   @Override
   public String printSmallRight(String printTest) {
      String pt = "!hz n "+ENTER
              +"!asc n"
              +ENTER
              +"!gray 5 "+ENTER+
              "*text r "+printTest;
      return pt;
   }

   @Override
   public String printSmallCenter(String printTest) {
      String pt = "!hz n "
              +ENTER
              +"!asc n"
              +ENTER
              +"!gray 5 "+ENTER
              +"*text c "+printTest;
      return pt;
   }

   @Override
   public String printLine() {
      return "*line"+ENTER;
   }

   @Override
   public String printLineFeed() {
      return "*feedline 5";
   }

   @Override
   public String printBigCenter(String printTest) {
      String pt= "!hz l"
              +ENTER
              +"!yspace 6"
              +ENTER
              +"!asc l"
              +ENTER
              +"!gray 10 "
              +ENTER
              +"*text c "+printTest+ENTER;
      return pt;
   }

@Override
public String printLineMiddleName(String name) {
	// Wraps the name in thirteen dashes on each side plus a newline: "-其他" becomes fourteen
	// dashes, 其他, then thirteen dashes.
	return printSmallCenter(middlespaceLine+name+middlespaceLine+ENTER);
}

@Override
public String printBigMiddleNormal(String title) {
	  String pt= "!hz l"
              +ENTER
              +"!yspace 6"
              +ENTER
              +"!asc l"
              +ENTER
              +"!gray 0 "
              +ENTER
              +"*text c "+title+ENTER;
	      return pt;
}

}
