/*
 * Stand-in for the Obvetia display's "obvetia.platform" system service (a device, not rebuilt
 * here): it answers the IPlatformService calls that ObvetiaPlayer makes through
 * com.obvetia.display.manager, from this display's own state. Schedules act at once: sleep and
 * wake set the display state, a reboot is recorded.
 */
package devices;

import android.os.Build;
import android.os.Bundle;

import com.obvetia.display.system.ScheduleElement;
import com.obvetia.display.system.ScheduleType;
import com.obvetia.display.system.Version;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObvetiaPlatform {

    public int serviceVersion = Version.create(0, 16);
    public List<ScheduleType> supported = new ArrayList<>(Arrays.asList(ScheduleType.values()));
    public boolean displayOn = true;
    public int reboots = 0;
    public String serialNumber = Build.SERIAL;
    public String modelName = Build.MODEL;
    public String version = Build.DISPLAY;
    public final List<ScheduleElement> schedules = new ArrayList<>();

    public int getServiceVersion() {
        return serviceVersion;
    }

    public String getSerialNumber(int userId) {
        return serialNumber;
    }

    public String getModelName(int userId) {
        return modelName;
    }

    public String getVersion(int userId) {
        return version;
    }

    public boolean isScheduleSupported(int userId, ScheduleType type) {
        return supported.contains(type);
    }

    public long addSchedule(int userId, ScheduleType type, Bundle extra) {
        if (!supported.contains(type)) {
            return -1;
        }
        ScheduleElement element = new ScheduleElement(schedules.size() + 1, type,
                extra.getString(ScheduleElement.EXTRA_NICKNAME));
        element.setExecutionTime(System.currentTimeMillis() + extra.getLong(ScheduleElement.EXTRA_DELAY));
        schedules.add(element);
        switch (type) {
            case GOTO_SLEEP:
            case ALL_DISPLAYS_OFF:
            case DEFAULT_DISPLAY_OFF:
                displayOn = false;
                break;
            case WAKEUP:
            case ALL_DISPLAYS_ON:
            case DEFAULT_DISPLAY_ON:
                displayOn = true;
                break;
            case REBOOT:
                reboots++;
                break;
            default:
                break;
        }
        return element.getId();
    }
}
