/*
 * Fixed set of 25 loading tips with two lookups: localized text from the current
 * LocalizationHolder strings and an image path under data/GUI/Tips. TipRepository calls both
 * lookups for every constant to build its cache, and nextTip hands tips out by ordinal. Appending
 * constants at the end therefore keeps a stored position pointing at the same tip, while inserting
 * or reordering shifts them.
 */
package com.raldaren.pirates.tips;

import com.raldaren.pirates.assets2.localization.LocalizationHolder;

/**
 * Loading tips. The next tip to show is stored by its index, so keep the order.
 */
public enum Tip {
   /**
    * Ordinals run 0 to 24, which is the range TipRepository.nextTip cycles through.
    */
   TIP_1,TIP_2,TIP_3,TIP_4,TIP_5,TIP_6,TIP_7,TIP_8,TIP_9,TIP_10,TIP_11,TIP_12,TIP_13,TIP_14,TIP_15,TIP_16,TIP_17,TIP_18,TIP_19,TIP_20,TIP_21,TIP_22,TIP_23,TIP_24,TIP_25;
   
   /**
    * Reads LocalizationHolder.get() on every call, so the text follows whatever localization is
    * active at that moment; TipRepository, though, reads it once when the singleton is built. A
    * null argument throws NullPointerException from the switch.
    */
   public static String getLocalizedText(Tip tip){
       
        String retVal;
       
         switch(tip){
             case TIP_1:    retVal =  LocalizationHolder.get().TIP_1;                    break;
             case TIP_2:    retVal =  LocalizationHolder.get().TIP_2;                    break;
             case TIP_3:    retVal =  LocalizationHolder.get().TIP_3;                    break;
             case TIP_4:    retVal =  LocalizationHolder.get().TIP_4;                    break;
             case TIP_5:    retVal =  LocalizationHolder.get().TIP_5;                    break;
             case TIP_6:    retVal =  LocalizationHolder.get().TIP_6;                    break;
             case TIP_7:    retVal =  LocalizationHolder.get().TIP_7;                    break;
             case TIP_8:    retVal =  LocalizationHolder.get().TIP_8;                    break;
             case TIP_9:    retVal =  LocalizationHolder.get().TIP_9;                    break;
             case TIP_10:    retVal = LocalizationHolder.get().TIP_10;                    break;
             case TIP_11:    retVal = LocalizationHolder.get().TIP_11;                    break;
             case TIP_12:    retVal = LocalizationHolder.get().TIP_12;                    break;
             case TIP_13:    retVal = LocalizationHolder.get().TIP_13;                    break;
             case TIP_14:    retVal = LocalizationHolder.get().TIP_14;                    break;
             case TIP_15:    retVal = LocalizationHolder.get().TIP_15;                    break;
             case TIP_16:    retVal = LocalizationHolder.get().TIP_16;                    break;
             case TIP_17:    retVal = LocalizationHolder.get().TIP_17;                    break;
             case TIP_18:    retVal = LocalizationHolder.get().TIP_18;                    break;
             case TIP_19:    retVal = LocalizationHolder.get().TIP_19;                    break;
             case TIP_20:    retVal = LocalizationHolder.get().TIP_20;                    break;
             case TIP_21:    retVal = LocalizationHolder.get().TIP_21;                    break;
             case TIP_22:    retVal = LocalizationHolder.get().TIP_22;                    break;
             case TIP_23:    retVal = LocalizationHolder.get().TIP_23;                    break;
             case TIP_24:    retVal = LocalizationHolder.get().TIP_24;                    break;
             case TIP_25:    retVal = LocalizationHolder.get().TIP_25;                    break;
                 
                 // No listed constant reaches this, since each of the 25 has its own case; a
                 // constant added later without a case gets the default tip text.
                 default:
                 retVal = LocalizationHolder.get().TIP_DEFAULT;
         }
       
        return retVal;
    }
   
    /**
     * Returns a relative asset path, or null for any constant without a case here.
     */
    public static String getImagePath(Tip tip){
		
      String retVal;
     
      switch(tip)
      {
      case TIP_1: retVal = "data/GUI/Tips/Artboard 1.jpg";break;
      case TIP_2: retVal = "data/GUI/Tips/Artboard 2.jpg";break;
      case TIP_3: retVal = "data/GUI/Tips/Artboard 3.jpg";break;
      case TIP_4: retVal = "data/GUI/Tips/Artboard 4.jpg";break;
      case TIP_5: retVal = "data/GUI/Tips/Artboard 5.jpg";break;
      case TIP_6: retVal = "data/GUI/Tips/Artboard 6.jpg";break;
      case TIP_7:retVal = "data/GUI/Tips/Artboard 7.jpg";break; 
      // TIP_8 has no case, so it falls through to the default and gets a null path, while its text
      // still resolves normally.
      case TIP_9:retVal = "data/GUI/Tips/Artboard 9.jpg";break;
      case TIP_10:retVal = "data/GUI/Tips/Artboard 10.jpg";break;
      case TIP_11:retVal = "data/GUI/Tips/Artboard 11.jpg";break;
      case TIP_12:retVal = "data/GUI/Tips/Artboard 12.jpg";break; 
      case TIP_13:retVal = "data/GUI/Tips/Artboard 13.jpg";break; 
      case TIP_14:retVal = "data/GUI/Tips/Artboard 14.jpg";break; 
      case TIP_15:retVal = "data/GUI/Tips/Artboard 15.jpg";break; 
      case TIP_16:retVal = "data/GUI/Tips/Artboard 16.jpg";break; 
      case TIP_17:retVal = "data/GUI/Tips/Artboard 17.jpg";break; 
      case TIP_18:retVal = "data/GUI/Tips/Artboard 18.jpg";break; 
      case TIP_19:retVal = "data/GUI/Tips/Artboard 19.jpg";break; 
      case TIP_20:retVal = "data/GUI/Tips/Artboard 20.jpg";break; 
      case TIP_21:retVal = "data/GUI/Tips/Artboard 21.jpg";break; 
      case TIP_22:retVal = "data/GUI/Tips/Artboard 22.jpg";break; 
      case TIP_23:retVal = "data/GUI/Tips/Artboard 23.jpg";break; 
      case TIP_24:retVal = "data/GUI/Tips/Artboard 24.jpg";break; 
      case TIP_25:retVal = "data/GUI/Tips/Artboard 25.jpg";break; 
      // TipOverlay.unloadTipTexture checks for this null before touching the asset manager.
      default:
    	  retVal = null;
      }
      
      return retVal;
    }

    
}
