package ftpe.classes;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * State that the screens hand to each other.
 */
public class AppState {

    // What the next step is for: "ft", "gallery", "bg", "textcollage", "sticker", "stk", "s".
    public static String mode = "";
    public static String orientation = "";

    // Text collage: the letters that frame/ and mask/ hold, in their sorted file order.
    public static String text = "a";
    public static char[] textChars;
    public static char[] charKeys = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    public static ArrayList<Bitmap> frameBitmaps = new ArrayList<Bitmap>();
    public static ArrayList<Bitmap> maskBitmaps = new ArrayList<Bitmap>();
    public static ArrayList<Bitmap> stripBitmaps = new ArrayList<Bitmap>();
    public static int index;

    // Fancy letters: the letters that font1/ to font4/ hold, in their sorted file order.
    public static String fancyText = "a";
    public static char[] fancyChars;
    public static char[] fontCharacters = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    public static ArrayList<Bitmap> letterBitmaps = new ArrayList<Bitmap>();
    public static String fontFolder = "font1";

    public static Bitmap currentBitmap;
    public static Bitmap currentImage;
    public static Uri pickedUri;
    public static File outputFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");

    public static String currentText = "";
    public static int textColor = Color.BLACK;
    public static int backgroundColor;
    public static String fontPath = "fontfile/DejaVuSans.ttf";
    // Positions under fontfile/ of the fonts that cannot draw digits.
    public static ArrayList<String> restrictedFonts = new ArrayList<String>(Arrays.asList("2"));
}
