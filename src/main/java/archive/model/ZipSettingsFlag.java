/*
 * A flag that is always enabled: the constructor sets it to true and nothing in the class changes
 * it.
 */
package archive.model;

public class ZipSettingsFlag {
    private boolean enabled;


    public ZipSettingsFlag(){
        this.enabled = true;
    }
    public boolean isEnabled() {
        return enabled;
    }
}
