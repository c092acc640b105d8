package app.layout;

/** holder of a string array. */
public class StringArrayHolder
{
    /*=======
    * fields
    */

    public String[] names = new String[0];
}
