/*
 * Keeps a Swing tree's selection in step with the links between one mixer control dimension and
 * device channels, and edits those links when the user clicks. setControlDimensionType picks the
 * dimension and a byte index. refreshSelection then clears the selection, recomputes each device
 * node's link flag from the shared device table, and re-selects the channel path of every link for
 * that byte. A click on a device node adds or removes all of its matching links, and a click on a
 * channel node toggles one link. Each successful change stores an inverse Runnable in DoUndo;
 * cancel replays these newest first, and save discards them. The small TreeSource classes hold a
 * fade-default flag plus a control description, a device, or both.
 */
package JalviDex;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponentPool;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The static s_DMXDeviceTableModel is shared by every instance. checkALLDevicesSelected walks it
 * in full to recompute the flag of each device node.
 */
public class DMXDevice implements Externalizable, PropertyChangeListener, DMXControlComponentPool, DMXDeviceFilter.FilterInterface {

// Static values

    protected static DMXDeviceTableModel s_DMXDeviceTableModel = new DMXDeviceTableModel();

    /**
     * Selection stays discontiguous whatever mode is requested, and setSelectionPath is overridden
     * to do nothing. Paths therefore enter through refreshSelection and the add/remove methods
     * below, which call the inherited addSelectionPath and removeSelectionPath.
     */
    public static class DMXDeviceTreeSelectionModel_Channel extends DefaultTreeSelectionModel {

// Private values
        private DMXControlComponent.ControlDimensionType m_ControlDimensionType;
        /**
         * -1 means no byte is chosen. While it is negative, refreshSelection recomputes device
         * flags but selects no channel paths.
         */
        private int m_ControlByteIndex;
        /**
         * Maps a device, sector and channel type to its TreePath, and a device to its tree node.
         * It also reports whether the tree is an editor model, which blocks bulk edits from device
         * clicks.
         */
        private TreeModel_Device_Channels m_DMXDeviceTreeModel;
        /**
         * Collects inverse actions for every link added or removed since the last save or cancel.
         * It is not cleared when the control dimension changes, so cancel can revert edits made
         * under several dimensions.
         */
        private DoUndo m_DoUndo;

// Initializer

        public DMXDeviceTreeSelectionModel_Channel(TreeModel_Device_Channels p_DMXDeviceTreeModel) {
            initMembers();
            m_DMXDeviceTreeModel = p_DMXDeviceTreeModel;
        }

        private void initMembers() {
            m_ControlDimensionType = null;
            m_ControlByteIndex = -1;
            // This calls super directly, so the mode is set without going through the overriding
            // setSelectionMode below.
            super.setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
            m_DoUndo = new DoUndo();
        }

        // the selection mode is fixed and cannot be changed from outside
        public void setSelectionMode(int mode) {
            // The argument is ignored, so one link can show channels of several devices and
            // sectors selected at once.
            super.setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        }

        @Override
        public void clearSelection() {
            // Only the selected paths are cleared. Link data and the flags on device nodes are
            // left as they are.
            super.clearSelection();
        }

        /**
         * The steps run in order: clear, recompute device flags, then re-add one path per link.
         * Running them in this order makes stale paths disappear after a link is removed.
         */
        public void refreshSelection() {
            super.clearSelection();
            // When m_ControlDimensionType is null, checkAllSelected returns before setting
            // anything, so device flags keep their previous values.
            checkALLDevicesSelected();
            if (m_ControlDimensionType == null) {
                return;
            }
            if (m_ControlByteIndex < 0) {
                return;
            }
            // Each link is followed from device to device type to sector to channel. A null at any
            // step skips only that link.
            int intDeviceControlLinkCount = m_ControlDimensionType.getDeviceControlLinkCount();
            for (int intLink = 0; intLink < intDeviceControlLinkCount; intLink++) {
                DMXControlComponent.DeviceControlLink o_DeviceControlLink = m_ControlDimensionType.getDeviceControlLink(intLink);
                if (o_DeviceControlLink == null) {
                    continue;
                }
                DMXDevice o_DMXDevice = o_DeviceControlLink.getDMXDevice();
                if (o_DMXDevice == null) {
                    continue;
                }
                DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
                if (o_DMXDeviceType == null) {
                    continue;
                }
                DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = o_DMXDeviceType.getDMXDeviceSector(o_DeviceControlLink.getDMXDeviceSectorIndex());
                if (o_DMXDeviceSector == null) {
                    continue;
                }
                // The channel is looked up for the current byte index. For example, with
                // m_ControlByteIndex 1 a two-byte link selects the channel it maps to its second
                // byte. A negative result means the link has no channel for that byte.
                int intInternalChannel = o_DeviceControlLink.getDeviceInternalChannel(m_ControlByteIndex);
                if (intInternalChannel < 0) {
                    continue;
                }
                DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = o_DMXDeviceSector.getDMXDeviceChannelType(intInternalChannel);
                // A false return, such as when the tree has no path for this channel, is ignored,
                // and the loop goes on.
                addSelectedDMXDeviceChannelType(o_DMXDevice, o_DMXDeviceSector, o_DMXDeviceChannelType);
            }
        }

        /**
         * Returns false when the device has no node in this tree model, for example a device from
         * the static table that this tree does not show.
         */
        public boolean setSelectionFlag(DMXDevice p_DMXDevice, int p_SelectionFlag) {
            TreeNode_Device_Channel o_DMXDeviceTreeNode = m_DMXDeviceTreeModel.getTreeNodeDMXDevice(p_DMXDevice);
            if (o_DMXDeviceTreeNode != null) {
                o_DMXDeviceTreeNode.setSelectionFlag(p_SelectionFlag);
                return true;
            }
            return false;
        }

        /**
         * Changes only the view; the link data stays untouched. It needs a non-null channel type
         * and a current control dimension, and it returns false when the tree model finds no path.
         */
        public boolean addSelectedDMXDeviceChannelType(DMXDevice p_DMXDevice, DMXDeviceType.DMXDeviceSector p_DMXDeviceSector, DMXDeviceType.DMXDeviceChannelType p_DMXDeviceChannelType) {
            if (p_DMXDeviceChannelType == null) {
                return false;
            }
            if (m_ControlDimensionType == null) {
                return false;
            }
            TreePath o_TreePath = m_DMXDeviceTreeModel.getTreePathToRoot(p_DMXDevice, p_DMXDeviceSector, p_DMXDeviceChannelType);
            if (o_TreePath == null) {
                return false;
            }
            super.addSelectionPath(o_TreePath);
            return true;
        }

        /**
         * This mirrors the add method: it removes the channel's path from the selection and leaves
         * the link data untouched.
         */
        public boolean removeSelectedDMXDeviceChannelType(DMXDevice p_DMXDevice, DMXDeviceType.DMXDeviceSector p_DMXDeviceSector, DMXDeviceType.DMXDeviceChannelType p_DMXDeviceChannelType) {
            if (p_DMXDeviceChannelType == null) {
                return false;
            }
            if (m_ControlDimensionType == null) {
                return false;
            }
            TreePath o_TreePath = m_DMXDeviceTreeModel.getTreePathToRoot(p_DMXDevice, p_DMXDeviceSector, p_DMXDeviceChannelType);
            if (o_TreePath == null) {
                return false;
            }
            super.removeSelectionPath(o_TreePath);
            return true;
        }

        /**
         * Walks every device in the static table, not only those shown in this tree. Devices
         * without a node are skipped silently through setSelectionFlag.
         */
        private void checkALLDevicesSelected() {
            for (int intDevice = 0; intDevice < s_DMXDeviceTableModel.size(); intDevice++) {
                DMXDevice o_DMXDevice = s_DMXDeviceTableModel.getDMXDevice(intDevice);
                checkAllSelected(o_DMXDevice);
            }
        }

        // sets the device node flag: 0 = nothing linked, 1 = all linked, 2 = partly linked
        private boolean checkAllSelected(DMXDevice p_DMXDevice) {
            if (p_DMXDevice == null) {
                return false;
            }
            // The flags start as "all found" true and "some found" false. If no byte with a
            // channel is examined, the device ends with flag 0, not 1.
            boolean boolAllFound = true;
            boolean boolSomeFound = false;

            DMXDeviceType o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();

            if (m_ControlDimensionType == null) {
                return false;
            }
            DMXControlComponent.DMXControlType o_DMXControlType_Mixer = m_ControlDimensionType.getDMXControlType();

            int intDMXControlTypeCount = o_DMXDeviceType.getDMXControlTypeCount();
            for (int intDMXControlType = 0; intDMXControlType < intDMXControlTypeCount; intDMXControlType++) {
                DMXControlComponent.DMXControlType o_DMXControlType_DMXDevice = o_DMXDeviceType.getDMXControlType(intDMXControlType);
                if (o_DMXControlType_DMXDevice == null) {
                    continue;
                } else if (o_DMXControlType_DMXDevice.getDMXControlDescription().getID().equals(o_DMXControlType_Mixer.getDMXControlDescription().getID())) {
                    ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks_DMXDevice = o_DMXControlType_DMXDevice.getDeviceControlLinks();
                    for (int intLink = 0; intLink < o_DeviceControlLinks_DMXDevice.size(); intLink++) {
                        DMXControlComponent.DeviceControlLink o_DeviceControlLink_DMXDeviceType = o_DeviceControlLinks_DMXDevice.get(intLink);
                        if (o_DeviceControlLink_DMXDeviceType == null) {
                            continue;
                        }
                        int intByteResolution = o_DeviceControlLink_DMXDeviceType.getByteResolution();
                        for (int intByte = 0; intByte < intByteResolution; intByte++) {
                            int intInternalChannelIndex = o_DeviceControlLink_DMXDeviceType.getDeviceInternalChannel(intByte);
                            if (intInternalChannelIndex >= 0) {
                                // The lookup covers the whole mixer control type, keyed by device,
                                // sector, channel, control type index, dimension index and byte.
                                // The flag therefore covers all of its dimensions, not only
                                // m_ControlDimensionType.
                                DMXControlComponent.DeviceControlLink o_DeviceControlLink_Mixer = o_DMXControlType_Mixer.getDeviceControlLink(p_DMXDevice, o_DeviceControlLink_DMXDeviceType.getDMXDeviceSectorIndex(), intInternalChannelIndex, o_DeviceControlLink_DMXDeviceType.getControlTypeIndex(), o_DeviceControlLink_DMXDeviceType.getControlDimensionTypeIndex(), intByte);
                                if (o_DeviceControlLink_Mixer == null) {
                                    boolAllFound = false;
                                } else {
                                    boolSomeFound = true;
                                }
                            }
                        }
                    }
                }
            }
            // "Some found" is checked first. Example: a two-byte link whose mixer has a match for
            // byte 0 only gives some = true and all = false, so the flag is 2. Two matches give 1,
            // and none give 0.
            if (!boolSomeFound) {
                setSelectionFlag(p_DMXDevice, 0);
            } else if (boolAllFound) {
                setSelectionFlag(p_DMXDevice, 1);
            } else {
                setSelectionFlag(p_DMXDevice, 2);
            }
            return true;
        }

        /**
         * Dispatch depends on the source object of the clicked node. A device node edits all of
         * its links, a sector node is ignored, and a channel node toggles one link.
         */
        public void eventMouse(TreePath p_TreePath, MouseEvent p_MouseEvent) {
            if (p_TreePath == null) {
                return;
            }
            if (p_MouseEvent == null) {
                return;
            }
            int intPathCount = p_TreePath.getPathCount();
            if (intPathCount == 0) {
                return;
            }
            Object o_PathComponent = p_TreePath.getLastPathComponent();
            if (!(o_PathComponent instanceof TreeNode_Device_Channel)) {
                return;
            }
            TreeNode_Device_Channel o_TreeNode = (TreeNode_Device_Channel) o_PathComponent;
            if (o_TreeNode.getSourceObject() instanceof DMXDevice) {
                if (m_ControlDimensionType == null) {
                    return;
                }
                // Editor models do not allow bulk link edits from a device click.
                if (m_DMXDeviceTreeModel.isEditorModel()) {
                    return;
                }
                boolean boolAdd = false;
                // Only flag 0 (nothing linked) leads to adding. Flags 1 and 2 both remove, so
                // clicking a partly linked device clears it instead of completing it.
                if (o_TreeNode.getSelectionFlag() == 0) {
                    boolAdd = true;
                } else {
                    boolAdd = false;
                }
                DMXDevice o_DMXDevice = (DMXDevice) o_TreeNode.getSourceObject();
                DMXControlComponent.DMXControlType o_DMXControlType_Mixer = m_ControlDimensionType.getDMXControlType();
                DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
                int intDMXControlTypeCount = o_DMXDeviceType.getDMXControlTypeCount();
                for (int intDMXControlType = 0; intDMXControlType < intDMXControlTypeCount; intDMXControlType++) {
                    DMXControlComponent.DMXControlType o_DMXControlType_DMXDevice = o_DMXDeviceType.getDMXControlType(intDMXControlType);
                    if (o_DMXControlType_DMXDevice == null) {
                        continue;
                    } else if (o_DMXControlType_DMXDevice.getDMXControlDescription().getID().equals(o_DMXControlType_Mixer.getDMXControlDescription().getID())) {
                        ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks_DMXDeviceType = o_DMXControlType_DMXDevice.getDeviceControlLinks();
                        if (o_DeviceControlLinks_DMXDeviceType == null) {
                            continue;
                        }
                        for (int intLink = 0; intLink < o_DeviceControlLinks_DMXDeviceType.size(); intLink++) {
                            DMXControlComponent.DeviceControlLink o_DeviceControlLink_DMXDeviceType = o_DeviceControlLinks_DMXDeviceType.get(intLink);
                            if (o_DeviceControlLink_DMXDeviceType == null) {
                                continue;
                            }
                            int intControlTypeIndex = o_DeviceControlLink_DMXDeviceType.getControlTypeIndex();
                            int intDMXDeviceSectorIndex = o_DeviceControlLink_DMXDeviceType.getDMXDeviceSectorIndex();
                            int intControlDimensionIndex = o_DeviceControlLink_DMXDeviceType.getControlDimensionTypeIndex();
                            int intByteResolution = o_DeviceControlLink_DMXDeviceType.getByteResolution();
                            // The mixer's control type and dimension are resolved from indices
                            // stored on the device type's link. Each byte of the link then gets
                            // its own add or remove.
                            DMXControlComponent.ControlType o_ControlType_Mixer = o_DMXControlType_Mixer.getControlType(intControlTypeIndex);
                            DMXControlComponent.ControlDimensionType o_ControlDimensionType_Mixer = o_ControlType_Mixer.getControlDimensionType(intControlDimensionIndex);
                            for (int intByte = 0; intByte < intByteResolution; intByte++) {
                                int intInternalChannelIndex = o_DeviceControlLink_DMXDeviceType.getDeviceInternalChannel(intByte);
                                if (intInternalChannelIndex >= 0) {
                                    // Here the arguments run device, sector, byte, channel. This
                                    // is not the order used by getDeviceControlLink in
                                    // checkAllSelected.
                                    DMXControlComponent.DeviceControlLink o_DeviceControlLink_Mixer = o_ControlDimensionType_Mixer.findDeviceControlLink(o_DMXDevice, intDMXDeviceSectorIndex, intByte, intInternalChannelIndex);
                                    if (!boolAdd) {
                                        if (o_DeviceControlLink_Mixer != null) {
                                            // An inverse is recorded only when removal reports
                                            // success, so undo never re-adds a link that was not
                                            // there.
                                            if (o_ControlDimensionType_Mixer.removeDeviceControlLink(o_DMXDevice, intDMXDeviceSectorIndex, intByte, intInternalChannelIndex)) {
                                                // Undo
                                                final DMXDevice o_DMXDeviceFinal = o_DMXDevice;
                                                // The current loop values are copied into finals so
                                                // the anonymous Runnable captures this byte's
                                                // values.
                                                final int intSectorIndexFinal = intDMXDeviceSectorIndex;
                                                final int intByteIndexFinal = intByte;
                                                final int intChannelIndexFinal = intInternalChannelIndex;
                                                final DMXControlComponent.ControlDimensionType o_ControlDimensionTypeFinal = o_ControlDimensionType_Mixer;
                                                m_DoUndo.addUndo(new Runnable() {
                                                    public void run() {
                                                        o_ControlDimensionTypeFinal.addDeviceControlLink(o_DMXDeviceFinal, intSectorIndexFinal, intByteIndexFinal, intChannelIndexFinal);
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        // A non-null result marks a successful add. Only then is
                                        // the matching removal queued for undo.
                                        if (o_ControlDimensionType_Mixer.addDeviceControlLink(o_DMXDevice, intDMXDeviceSectorIndex, intByte, intInternalChannelIndex) != null) {
                                            // Undo
                                            final DMXDevice o_DMXDeviceFinal = o_DMXDevice;
                                            final int intSectorIndexFinal = intDMXDeviceSectorIndex;
                                            final int intByteIndexFinal = intByte;
                                            final int intChannelIndexFinal = intInternalChannelIndex;
                                            final DMXControlComponent.ControlDimensionType o_ControlDimensionTypeFinal = o_ControlDimensionType_Mixer;
                                            m_DoUndo.addUndo(new Runnable() {
                                                public void run() {
                                                    o_ControlDimensionTypeFinal.removeDeviceControlLink(o_DMXDeviceFinal, intSectorIndexFinal, intByteIndexFinal, intChannelIndexFinal);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                        // This runs once per matching control type, after all of its links have
                        // been changed, so the tree is redrawn from the final state.
                        refreshSelection();
                    }
                }
            } else if (o_TreeNode.getSourceObject() instanceof DMXDeviceType.DMXDeviceSector) {
                // ignore
            } else if (o_TreeNode.getSourceObject() instanceof DMXDeviceType.DMXDeviceChannelType) {
                // Retrieve
                TreeNode_Device_Channel o_TreeNodeDMXDevice = (TreeNode_Device_Channel) p_TreePath.getPathComponent(intPathCount - 3);
                TreeNode_Device_Channel o_TreeNodeDMXDeviceSector = (TreeNode_Device_Channel) p_TreePath.getPathComponent(intPathCount - 2);

                DMXDevice o_DMXDevice = (DMXDevice) o_TreeNodeDMXDevice.getSourceObject();
                DMXDeviceType.DMXDeviceSector o_DMDeviceSector = (DMXDeviceType.DMXDeviceSector) o_TreeNodeDMXDeviceSector.getSourceObject();
                DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = (DMXDeviceType.DMXDeviceChannelType) o_TreeNode.getSourceObject();

                // Uses the current dimension and byte index. With no dimension set,
                // toggleSelection returns without changing anything.
                toggleSelection(m_ControlDimensionType, m_ControlByteIndex, o_DMXDevice, o_DMDeviceSector, o_DMXDeviceChannelType);
            }
        }

        /**
         * Looks up the link for device, sector index, byte and channel index, then adds it if
         * missing or removes it if present. The inverse is queued and the view refreshed only when
         * the change succeeds.
         */
        public void toggleSelection(DMXControlComponent.ControlDimensionType p_ControlDimensionType, int p_ControlByteIndex, DMXDevice p_DMXDevice, DMXDeviceType.DMXDeviceSector p_DMXDeviceSector, DMXDeviceType.DMXDeviceChannelType p_DMXDeviceChannelType) {
            if (p_ControlDimensionType == null) {
                return;
            }
            if (p_DMXDevice == null) {
                return;
            }
            if (p_DMXDeviceSector == null) {
                return;
            }
            if (p_DMXDeviceChannelType == null) {
                return;
            }
            boolean boolFound = false;
            // boolFound is never read. The branch depends only on whether the lookup returned a
            // link.
            DMXControlComponent.DeviceControlLink o_DeviceControlLink = p_ControlDimensionType.findDeviceControlLink(p_DMXDevice, p_DMXDeviceSector.getSectorIndex(), p_ControlByteIndex, p_DMXDeviceChannelType.getChannelIndex());
            if (o_DeviceControlLink == null) {
                if (p_ControlDimensionType.addDeviceControlLink(p_DMXDevice, p_DMXDeviceSector.getSectorIndex(), p_ControlByteIndex, p_DMXDeviceChannelType.getChannelIndex()) != null) {
                    // Undo
                    final DMXDevice o_DMXDevice = p_DMXDevice;
                    final int intSectorIndex = p_DMXDeviceSector.getSectorIndex();
                    final int intByteIndex = p_ControlByteIndex;
                    final int intChannelIndex = p_DMXDeviceChannelType.getChannelIndex();
                    // The Runnable captures p_ControlDimensionType itself. A later undo therefore
                    // acts on the dimension edited here, even after setControlDimensionType has
                    // switched to another.
                    m_DoUndo.addUndo(new Runnable() {
                        public void run() {
                            p_ControlDimensionType.removeDeviceControlLink(o_DMXDevice, intSectorIndex, intByteIndex, intChannelIndex);
                        }
                    });
                    refreshSelection();
                }
            } else {
                if (p_ControlDimensionType.removeDeviceControlLink(p_DMXDevice, p_DMXDeviceSector.getSectorIndex(), p_ControlByteIndex, p_DMXDeviceChannelType.getChannelIndex())) {
                    // Undo
                    final DMXDevice o_DMXDevice = p_DMXDevice;
                    final int intSectorIndex = p_DMXDeviceSector.getSectorIndex();
                    final int intByteIndex = p_ControlByteIndex;
                    final int intChannelIndex = p_DMXDeviceChannelType.getChannelIndex();
                    m_DoUndo.addUndo(new Runnable() {
                        public void run() {
                            p_ControlDimensionType.addDeviceControlLink(o_DMXDevice, intSectorIndex, intByteIndex, intChannelIndex);
                        }
                    });
                    refreshSelection();
                }
            }
        }

        /**
         * A null dimension clears paths and resets the byte index to -1 without recomputing device
         * flags. A non-null dimension is stored with its byte index and shown at once through
         * refreshSelection.
         */
        public void setControlDimensionType(DMXControlComponent.ControlDimensionType p_ControlDimensionType, int p_ByteIndex) {
            if (p_ControlDimensionType == null) {
                clearSelection();
                m_ControlDimensionType = null;
                m_ControlByteIndex = -1;
                return;
            }
            m_ControlDimensionType = p_ControlDimensionType;
            m_ControlByteIndex = p_ByteIndex;
            refreshSelection();
        }

        public DMXControlComponent.ControlDimensionType getControlDimensionType() {
            return m_ControlDimensionType;
        }

        /**
         * Replacing the selection from outside is ignored, so the selected paths keep reflecting
         * the link data that refreshSelection reads.
         */
        public void setSelectionPath(TreePath path) {
        }   // DO NOTHING


        /**
         * Reverts every recorded change, newest first, then redraws the selection from the
         * restored links.
         */
        public void cancel() {
            m_DoUndo.undo();
            refreshSelection();
        }

        /**
         * Keeps the changes and empties the undo log, so a later cancel cannot revert them.
         */
        public void save() {
            m_DoUndo.clear();
            refreshSelection();
        }

// Inner Classes

        public class DoUndo {

// Private values
            ArrayList<Runnable> m_Undos;

// Initializer

            public DoUndo() {
                initMembers();
            }

            private void initMembers() {
                m_Undos = new ArrayList<>();
            }

// Methods

            public void addUndo(Runnable p_Runnable) {
                // Null actions are dropped, so undo never receives them through this method.
                if (p_Runnable == null) {
                    return;
                }
                m_Undos.add(p_Runnable);
            }

            public void clear() {
                m_Undos.clear();
            }

            /**
             * Runs actions newest first, so an add followed by a removal of the same link is
             * undone as re-add, then remove. Each entry is removed right after it runs. Walking
             * backwards keeps remove(intUndo) from shifting entries not yet visited.
             */
            public void undo() {
                for (int intUndo = m_Undos.size() - 1; intUndo >= 0; intUndo--) {
                    Runnable o_Runnable = m_Undos.get(intUndo);
                    if (o_Runnable == null) {
                        continue;
                    }
                    o_Runnable.run();
                    m_Undos.remove(intUndo);
                }
            }

        }

    }

    /**
     * Base type for the tree source holders. It carries only the fade-default flag.
     */
    public static class TreeSource {

// Protected values
        protected boolean m_IsFadeDefault;

// Initializer

        public TreeSource() {
            initMembers();
        }

        private void initMembers() {
            // New sources start with fade default set to true.
            m_IsFadeDefault = true;
        }

// Methods
        public void setIsFadeDefault(boolean p_IsFadeDefault) {
            m_IsFadeDefault = p_IsFadeDefault;
        }

        public boolean getIsFadeDefault() {
            return m_IsFadeDefault;
        }

    }

    /**
     * The ID and name are read once in the constructor, so later changes to the description are
     * not reflected.
     */
    public static class TreeSource_DMXControlType extends TreeSource {

// Member values
        private String m_DMXControlDescriptionID;
        private String m_DMXControlDescriptionName;

// Initializer

        public TreeSource_DMXControlType(DMXControlComponent.DMXControlType p_DMXControlType) {
            // p_DMXControlType and its description must be non-null, or construction fails.
            m_DMXControlDescriptionID = p_DMXControlType.getDMXControlDescription().getID();
            m_DMXControlDescriptionName = p_DMXControlType.getDMXControlDescription().getName();
        }

// Methods
        public String getDMXControlDescriptionID() {
            return m_DMXControlDescriptionID;
        }

        public String getDMXControlDescriptionName() {
            return m_DMXControlDescriptionName;
        }

    }

    /**
     * Holds the device reference and its ID as read at construction. getDMXDeviceName asks the
     * device on each call, so it reflects later name changes.
     */
    public static class TreeSource_DMXDevice extends TreeSource {

// Member values
        private DMXDevice m_DMXDevice;
        private String m_DMXDeviceID;

// Initializer

        public TreeSource_DMXDevice(DMXDevice p_DMXDevice) {
            m_DMXDevice = p_DMXDevice;
            m_DMXDeviceID = p_DMXDevice.getID();
        }

// Methods
        public DMXDevice getDMXDevice() {
            return m_DMXDevice;
        }

        public String getDMXDeviceName() {
            return m_DMXDevice.getName();
        }

    }

    /**
     * Holds both references exactly as given. Neither is checked for null.
     */
    public static class TreeSource_DMXControlType_Device extends TreeSource {

// Member values
        private DMXControlComponent.DMXControlType m_DMXControlType;
        private DMXDevice m_DMXDevice;

// Initializer

        public TreeSource_DMXControlType_Device(DMXControlComponent.DMXControlType p_DMXControlType, DMXDevice p_DMXDevice) {
            m_DMXControlType = p_DMXControlType;
            m_DMXDevice = p_DMXDevice;
        }

// Methods
        public DMXControlComponent.DMXControlType getDMXControlType() {
            return m_DMXControlType;
        }

        public DMXDevice getDMXDevice() {
            return m_DMXDevice;
        }

    }

}
