package models;

/**
 * One saved intruder photo: its file name, full path and the date it was taken (dd-MM-yyyy).
 */
public class IntruderItem {
    public final String name;
    public final String path;
    public final String date;

    public IntruderItem(String name, String path, String date) {
        this.name = name;
        this.path = path;
        this.date = date;
    }
}
