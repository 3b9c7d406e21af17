/*
 * Builds the preference page that edits the WebSphere 6 launcher settings held in the launcher
 * plugin's preference store, one field editor per preference key. The constructor binds the store
 * and records the current enablement flag. When the home or profile directory field changes,
 * propertyChange fills dependent fields with paths derived from it, but only those paths that
 * exist on disk. On OK, performOk first stores every field and then, only if the enablement flag
 * changed, passes the new value to the EASIE server registry.
 */
package com.privavik.eclipse.easie.websphere6.preference;

import com.privavik.eclipse.core.vU;
import com.privavik.eclipse.easie.core.EASIECore;
import com.privavik.eclipse.easie.core.IAppServer;
import com.privavik.eclipse.easie.core.ValidatingDirectoryFieldEditor;
import com.privavik.eclipse.easie.websphere6.Websphere6;
import com.privavik.eclipse.easie.websphere6.WebsphereLauncherPlugin;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Sets the preferences for the launcher.
 * Wherever possible the fields will be filled in with a default value based on the WebSphere home directory
 * and profile directory settings.
 */

public class WebsphereLauncherPreferencePage extends FieldEditorPreferencePage implements
    IWorkbenchPreferencePage
{
    /**
     * Enablement value last pushed to the registry, first read at construction; performOk compares
     * against it so the registry is only told about real changes.
     */
    private boolean originalEnabledSetting;
    /**
     * Editors kept in fields so propertyChange can identify the event source and write derived
     * defaults; they stay null until createFieldEditors runs.
     */
    DirectoryFieldEditor wsHomeDir;
    DirectoryFieldEditor wsProfileDir;
    StringFieldEditor    wsNodeName;
    StringFieldEditor    wsCellName;
    DirectoryFieldEditor wsDB2JSystemDir;
    DirectoryFieldEditor wsITPDir;
    FileFieldEditor      wsSecurityConfig;
    FileFieldEditor      wsSecurityPolicy;

    public WebsphereLauncherPreferencePage() {
        super(GRID);
        setPreferenceStore(WebsphereLauncherPlugin.getInstance()
            .getPreferenceStore());
        // Read through the plugin's store directly, capturing the stored value before the user
        // edits anything on this page.
        originalEnabledSetting = getEnablementSetting();
    }

    protected void createFieldEditors() {
        WebsphereLauncherPlugin plugin = WebsphereLauncherPlugin.getInstance();
        // One-column radio group that stores the string "true" or "false" under SERVER_ENABLEMENT,
        // which getEnablementSetting later reads back with getBoolean.
        RadioGroupFieldEditor enabled = new RadioGroupFieldEditor(
            "SERVER_ENABLEMENT", plugin
                .getResourceString("prompt.serverenablement"), 1,
            new String[][] {
                {
                    plugin.getResourceString("prompt.serverenablement.enable"),
                    Boolean.TRUE.toString() },
                {
                    plugin.getResourceString("prompt.serverenablement.disable"),
                    Boolean.FALSE.toString() } }, getFieldEditorParent(), true);
        addField(enabled);
        // Changes to this field drive the defaults computed in propertyChange for profile, node,
        // cell, DB2J and ITP fields.
        wsHomeDir = new ValidatingDirectoryFieldEditor(
            "WEBSPHERE_HOME", plugin
                .getResourceString("prompt.webspherehome"),
            getFieldEditorParent());
        addField(wsHomeDir);
        // Changes to this field drive the security config and policy defaults.
        wsProfileDir = new ValidatingDirectoryFieldEditor(
            "PROFILE_ROOT", plugin
                .getResourceString("prompt.profileroot"), getFieldEditorParent());
        addField(wsProfileDir);
        wsNodeName = new StringFieldEditor("NODENAME",
            plugin.getResourceString("prompt.nodename"), getFieldEditorParent());
        addField(wsNodeName);
        wsCellName = new StringFieldEditor("CELLNAME",
            plugin.getResourceString("prompt.cellname"), getFieldEditorParent());
        addField(wsCellName);
        addField(new StringFieldEditor("SERVERNAME",
            plugin.getResourceString("prompt.servername"), getFieldEditorParent()));
        wsDB2JSystemDir = new ValidatingDirectoryFieldEditor(
            "DB2J_SYSTEM_HOME", plugin
                .getResourceString("prompt.db2jsystemhome"), getFieldEditorParent());
        addField(wsDB2JSystemDir);
        wsITPDir = new ValidatingDirectoryFieldEditor(
            "ITP_LOCATION", plugin
                .getResourceString("prompt.itplocation"), getFieldEditorParent());
        addField(wsITPDir);
        wsSecurityPolicy = new FileFieldEditor(
            "SECURITY_POLICY", plugin
                .getResourceString("prompt.securitypolicy"), getFieldEditorParent());
        addField(wsSecurityPolicy);
        wsSecurityConfig = new FileFieldEditor(
            "SECURITY_CONFIG", plugin
                .getResourceString("prompt.securityconfig"), getFieldEditorParent());
        addField(wsSecurityConfig);
        addField(new StringFieldEditor("OUTPUT_ENCODING",
            plugin.getResourceString("prompt.outputencoding"),
            getFieldEditorParent()));
        addField(new BooleanFieldEditor("DEBUG", plugin
            .getResourceString("prompt.debug"), getFieldEditorParent()));
        addField(new StringFieldEditor("OPT_PROGRAM_ARGS", plugin.getResourceString("prompt.optprogramargs"),
            getFieldEditorParent()));
        addField(new StringFieldEditor("SHUTDOWN_ARGS", plugin.getResourceString("prompt.optshutdownargs"),
            getFieldEditorParent()));
    }

    /**
     * Takes the value from the WebSphere home dir field and sets all other default config fields using heuristics.
     */
    public void propertyChange(PropertyChangeEvent event) {
        // For a home of "/opt/ws/" the trailing separator is stripped, giving profile
        // "/opt/ws/profiles/default", DB2J dir "/opt/ws/cloudscape" and ITP dir "/opt/ws/bin".
        if (wsHomeDir != null && wsHomeDir.equals(event.getSource())) { // main
            // WebSphere
            // home
            // directory
            String wsHomeDirString = ValidatingDirectoryFieldEditor.
            		removeSeparatorFromPathIfNeeded(event.getNewValue().toString());
            String profileRoot = wsHomeDirString + File.separator + "profiles"
                + File.separator + "default";
            String profileUserDataDir = wsHomeDirString + File.separator
                + "cloudscape";
            String binDir = wsHomeDirString + File.separator + "bin";
            String nodeName = null;
            try {
                // If the local host name cannot be resolved, nodeName stays null and the node and
                // cell fields are left as they were.
                nodeName = InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException e1) {
                // ignore
            }
            // Each directory default is written only when the derived path exists, so otherwise
            // the user's current value is kept.
            if(new File(profileRoot).exists())
                wsProfileDir.setStringValue(profileRoot);
            if(nodeName != null) {
                // Unlike the path fields, these are overwritten whenever a host name is found, for
                // example host "dev1" gives "dev1Node01" and "dev1Node01Cell".
                wsNodeName.setStringValue(nodeName + "Node01");
                wsCellName.setStringValue(nodeName + "Node01Cell");
            }
            if(new File(profileUserDataDir).exists())
                wsDB2JSystemDir.setStringValue(profileUserDataDir);
            if(new File(binDir).exists())
                wsITPDir.setStringValue(binDir);
        } else if(wsHomeDir != null && wsProfileDir.equals(event.getSource())) { // main
            // WebSphere
            // profile
            // directory
            String wsProfileDirString = ValidatingDirectoryFieldEditor
                .removeSeparatorFromPathIfNeeded(event.getNewValue().toString());
            // For a profile directory "/p" this yields "/p/properties/wsjaas.conf" and
            // "/p/properties/server.policy", each applied below only if the file exists.
            String securityConfig = wsProfileDirString + File.separator
                + "properties" + File.separator + "wsjaas.conf";
            String securityPolicy = wsProfileDirString + File.separator
                + "properties" + File.separator + "server.policy";
            if(new File(securityConfig).exists())
                wsSecurityConfig.setStringValue(securityConfig);
            if(new File(securityPolicy).exists())
                wsSecurityPolicy.setStringValue(securityPolicy);
        }
        // Called for every event, including the two handled above, so the base page still updates
        // its validity and messages.
        super.propertyChange(event);
    }

    public boolean performOk() {
        // The base implementation stores all field values; when it reports failure the registry is
        // left untouched.
        boolean result = super.performOk();
        if(!result) {
            return false;
        }
        // Read after super.performOk so it reflects the radio choice just stored.
        boolean enable = getEnablementSetting();
        if (enable!=originalEnabledSetting)
        {
            EASIECore.getDefault().getServerRegistry().setServerEnablement(getServer(), enable);
            // Update the baseline so pressing OK again without a change does not repeat the
            // registry call.
            originalEnabledSetting = enable;
        }
        return true;
    }
    
    private boolean getEnablementSetting() {
        return WebsphereLauncherPlugin.getInstance().getPreferenceStore().getBoolean("SERVER_ENABLEMENT");
    }
    
    /**
     * Looks up the EASIE server whose id matches the Websphere6 plugin's id; this is the server
     * whose enablement performOk changes.
     */
    protected IAppServer getServer() {
        return EASIECore.getDefault().getServer(Websphere6.getDefault().getId());
    }
    
    public void init(IWorkbench workbench) {
        vU.B__111164asdlkfjw2asl_23(true,true);
    }
}
