package net.alrolin.openvpn.Utils;

public class Util
{
    /** Key of the custom update URL in the default preferences, as res/xml/preferences.xml names it. */
    public static final String custom_update_url = "custom_update_url";
}
