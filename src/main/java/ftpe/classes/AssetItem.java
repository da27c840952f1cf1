package ftpe.classes;

/**
 * One file of an asset folder, as a grid shows it.
 */
public class AssetItem {
    public String name;
    public boolean selected;
}
