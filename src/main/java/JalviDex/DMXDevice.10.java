package JalviDex;
import DMX512.DMXUniverse;
import RalvaVex.DMXPowerSource;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponentPool;
import ElreBex.LiveShowDMXVIP;

import LiveShowControlObjects.ControlObject;

import SwingModelPackage.TableAndListModel;

import SwingTextPackage.DocumentFilter_Integer;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * A DMXDevice maps a hardware device to a DMX universe and address.
 */
public class DMXDevice implements Externalizable, PropertyChangeListener, DMXControlComponentPool, DMXDeviceFilter.FilterInterface
{

  // TABLE
  public static class DMXDeviceTableModel extends TableAndListModel<InternalSector>
      implements PropertyChangeListener, TableAndListModel.TableBehaviorListener
  {

    private final Object m_SyncSectors = new Object();
    private StringBuilder m_StringBuilderValue;

    @Override public Object getValue(InternalSector o_InternalSector, int columnIndex)
    {
      m_StringBuilderValue.delete(0, m_StringBuilderValue.length());

      synchronized (m_SyncSectors)
      {
        if (o_InternalSector == null)
        {
          return m_StringBuilderValue;
        }
      }

      DMXDevice o_DMXDevice = o_InternalSector.getDMXDevice();
      if (o_DMXDevice == null)
      {
        return m_StringBuilderValue.toString();
      }

      DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
      DMXDeviceType.DMXDeviceSector o_DMXDeviceSector;
      if (o_DMXDeviceType != null)
      {
        o_DMXDeviceSector = o_DMXDeviceType.getDMXDeviceSector(o_InternalSector.getDMXDeviceSectorIndex());
      }
      else
      {
        o_DMXDeviceSector = null;
      }

      switch (columnIndex)
      {
        case 0:
        {
          m_StringBuilderValue.append(o_DMXDevice.getActive());
          break;
        }
        case 1:
        {
          m_StringBuilderValue.append(o_DMXDevice.getName());
          if (o_DMXDevice.getInternalSectorCount() > 1)
          {
            m_StringBuilderValue.append(" (");
            m_StringBuilderValue.append(DMXDeviceType.SECTORNAME);
            m_StringBuilderValue.append(" ");
            m_StringBuilderValue.append(o_InternalSector.getDMXDeviceSectorIndex() + 1);
            m_StringBuilderValue.append(")");
          }
          break;
        }
        case 2:
        {
          boolean boolDimmer = false;
          m_StringBuilderValue.append("");
          if (o_DMXDevice.getDMXControlComponent_Dimmer() != null)
          {
            boolDimmer = true;
          }
          else if (o_DMXDevice.getDMXControlComponent_Dimmer_Substitutes_Count() > 0)
          {
            boolDimmer = true;
          }
          if (!boolDimmer)
          {
            m_StringBuilderValue.append("-");
          }
          else
          {
            boolean boolIsOn;
            double doubleValue;
            if (!LiveShowDMXVIP.EDITMODEON)
            {
              boolIsOn = o_DMXDevice.getDimmerIsOn();
              doubleValue = o_DMXDevice.getDimmerValue();
            }
            else
            {
              boolIsOn = o_DMXDevice.getDimmerIsOn_EditMode();
              doubleValue = o_DMXDevice.getDimmerValue_EditMode();
            }
            if (boolIsOn)
            {
              m_StringBuilderValue.append(((int) (doubleValue / 65535.0 * 100.0 + 0.5)));
            }
            else
            {
              m_StringBuilderValue.append("");
            }
          }
          break;
        }
        case 3:
        {
          m_StringBuilderValue.append(o_DMXDevice.getStringSceneBridgeAdjusted());
          break;
        }
        case 4:
        {
          m_StringBuilderValue.append(o_DMXDevice.getSolo());
          break;
        }
        case 5:
        {
          m_StringBuilderValue.append(o_DMXDevice.getMute());
          break;
        }
        case 6:
        {
          DMXUniverse o_DMXUniverse = o_InternalSector.getDMXUniverse();
          return o_DMXUniverse;
        }
        case 7:
        {
          m_StringBuilderValue.append(o_InternalSector.getDMXStartAddress() + 1);
          break;
        }
        case 8:
        {
          m_StringBuilderValue.append(o_InternalSector.getInternalChannelCount());
          break;
        }
        case 9:
        {
          if (o_DMXDeviceType != null)
          {
            m_StringBuilderValue.append(o_DMXDevice.getDMXDeviceType().getManufactureerName());
          }
          break;
        }
        case 10:
        {
          if (o_DMXDeviceType != null)
          {
            m_StringBuilderValue.append(o_DMXDevice.getDMXDeviceType().getTypeName());
          }
          break;
        }
        case 11:
        {
          DMXPowerSource o_DMXPowerSource = o_InternalSector.getDMXPowerSource();
          return o_DMXPowerSource;
        }
        case 12:
        {
          if (o_DMXDeviceSector != null)
          {
            m_StringBuilderValue.append(o_DMXDeviceSector.getWattage());
          }
          break;
        }
      }

      return m_StringBuilderValue.toString();
    }

    @Override public boolean isCellEditable(int row, int col)
    {
      InternalSector o_InternalSector;
      synchronized (m_SyncSectors)
      {
        if (
            (row < 0) ||
                (row >= size())
            )
        {
          return false;
        }

        o_InternalSector = get(row);
        if (o_InternalSector == null)
        {
          return false;
        }
      }

      DMXDevice o_DMXDevice = o_InternalSector.getDMXDevice();
      if (o_DMXDevice == null)
      {
        return false;
      }

      switch (col)
      {
        // Read Only
        case 0:
          return false;

        case 1:
          return true;

        case 2:
          if (
              (o_DMXDevice.getDMXControlComponent_Dimmer() == null)
                  && (o_DMXDevice.getDMXControlComponent_Dimmer_Substitutes_Count() != 1)
              )
          {
            return false;
          }
          return true;

        // Read Only
        case 3:
          return false;
        case 4:
          return false;
        case 5:
          return false;

        case 6:
            return true;

        case 7:
          return true;

        case 8:
          return false;

        case 9:
          return false;

        case 10:
          return false;

        case 11:
          return true;

        case 12:
          return false;

      }
      return false;
    }

    @Override public void setValue(InternalSector o_InternalSector, Object value, int col)
    {
      synchronized (m_SyncSectors)
      {
        if (o_InternalSector == null)
        {
          return;
        }
      }

      DMXDevice o_DMXDevice = o_InternalSector.getDMXDevice();
      if (o_DMXDevice == null)
      {
        return;
      }

      switch (col)
      {
        case 1:
        {
          String stringValue = (String) value;
          o_DMXDevice.setName(stringValue);
          break;
        }

        case 2:
        {
          String stringValue = (String) value;

          Integer o_Integer = DocumentFilter_Integer.getValue(stringValue);
          if (o_Integer == null)
          {
            break;
          }

          int intValuePercent = o_Integer;
          DMXControlComponent o_DMXControlComponentDimmer = o_DMXDevice.getDMXControlComponent_Dimmer();
          if (o_DMXControlComponentDimmer != null)
          {
            setValuePercentDMXComponent(o_DMXControlComponentDimmer, intValuePercent);
            break;
          }

          for (int intDimmerSub = 0; intDimmerSub < o_DMXDevice.getDMXControlComponent_Dimmer_Substitutes_Count(); intDimmerSub++)
          {
            o_DMXControlComponentDimmer = o_DMXDevice.getDMXControlComponent_Dimmer_Substitute(intDimmerSub);
            setValuePercentDMXComponent(o_DMXControlComponentDimmer, intValuePercent);
          }
          break;
        }

        case 6:
        {
            o_InternalSector.setDMXAddress(
                (DMXUniverse) value,
                o_InternalSector.getDMXStartAddress());
          break;
        }

        case 7:
        {
          try
          {
            String stringValue = (String) value;
            int intAddress = Integer.valueOf(stringValue) - 1;
            o_InternalSector.setDMXAddress(
                o_InternalSector.getDMXUniverse(),
                intAddress);
          }
          catch (Exception e)
          {
          }
          break;
        }

        case 11:
        {
          try
          {
            DMXPowerSource o_DMXPowerSource = (DMXPowerSource) value;
            o_InternalSector.setDMXPowerSource(o_DMXPowerSource);
          }
          catch (Exception e)
          {
          }
          break;
        }
      }

      this.changedElement(o_InternalSector);
    }

    public void setValuePercentDMXComponent(DMXControlComponent p_DMXControlComponent, int p_ValuePercent)
    {
      if (p_DMXControlComponent == null)
      {
        return;
      }

      if (p_DMXControlComponent != null)
      {
        // Set all channels to the same value.
        for (int intControl = 0; intControl < p_DMXControlComponent.getControlObjectCount(); intControl++)
        {
          ControlObject o_ControlObject = p_DMXControlComponent.getControlObject(intControl);
          if (o_ControlObject != null)
          {
            for (int intDimension = 0; intDimension < o_ControlObject.getControlDimensionCount(); intDimension++)
            {
              ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
              if (o_ControlDimension != null)
              {
                o_ControlDimension.setValuePercent(p_ValuePercent, 2);
              }
            }
            o_ControlObject.setValueManuallyIsReady();
          }
        }
      }
    }

    // INTERFACE
    @Override public void propertyChange(PropertyChangeEvent evt)
    {
      if (evt.getSource() instanceof DMXDevice)
      {
        DMXDevice o_DMXDevice = (DMXDevice) evt.getSource();
        if ("dmxdeviceDMXDeviceType".equals(evt.getPropertyName()))
        {
          // Remove old sectors
          for (int intSector = size() - 1; intSector >= 0; intSector--)
          {
            InternalSector o_InternalSector = get(intSector);
            if (o_InternalSector != null)
            {
              if (o_InternalSector.getDMXDevice() == o_DMXDevice)
              {
                removeDMXDeviceSector(o_InternalSector);
              }
            }
          }

          // Add new Sectors
          for (int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++)
          {
            InternalSector o_InternalSector = o_DMXDevice.getInternalSector(intSector);
            addDMXDeviceSector(o_InternalSector);
          }
        }
        else
        {
          for (int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++)
          {
            // Update the rows of all sectors of the device
            InternalSector o_InternalSector = o_DMXDevice.getInternalSector(intSector);
            if (o_InternalSector != null)
            {
              if ("dmxdeviceDeviceName".equals(evt.getPropertyName()))
              {
                changedElement(o_InternalSector);
              }
              else if ("dmxdeviceUniverse".equals(evt.getPropertyName()))
              {
                  changedElement(o_InternalSector);
              }
              else if ("dmxdeviceUniverseName".equals(evt.getPropertyName()))
              {
                  changedElement(o_InternalSector);
              }
              else if ("dmxdeviceStartAddress".equals(evt.getPropertyName()))
              {
                  changedElement(o_InternalSector);
              }
              else if ("dmxdeviceValidAddress".equals(evt.getPropertyName()))
              {
                changedElement(o_InternalSector);
              }
              else if ("dmxdevicePowerSource".equals(evt.getPropertyName()))
              {
                changedElement(o_InternalSector);
              }
              else if ("dmxdeviceAdjustedSceneBridge".equals(evt.getPropertyName()))
              {
                changedElement(o_InternalSector);
              }
              else if ("dmxdeviceDimmerValue".equals(evt.getPropertyName()))
              {
                changedElement(o_InternalSector);
              }

              if ("dmxdeviceDeviceSolo".equals(evt.getPropertyName()))
              {
                changedElement(o_InternalSector);
              }

              if ("dmxdeviceDeviceMute".equals(evt.getPropertyName()))
              {
                changedElement(o_InternalSector);
              }

              if ("dmxdeviceDeviceActive".equals(evt.getPropertyName()))
              {
                changedElement(o_InternalSector);
              }
            }
          }
        }
      }
    }

    // CELL RENDERER
    public static class CellRendererIsOn extends TableCellEditorRenderer_Integer
    {
      private static Border s_DimmerBorder = null;
      private static Border s_DimmerSubstituteBorder = new LineBorder(Color.ORANGE, 2);
      private static Border s_NoDimmerBorder = new LineBorder(Color.RED, 2);

      public CellRendererIsOn()
      {
        super();
        this.setAllowNegativeNumbers(false);
      }

      @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        JComponent o_JComponent = (JComponent) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        DMXDevice o_DMXDevice = null;
        {
          DMXDeviceTableModel o_DMXDeviceTableModel = (DMXDeviceTableModel) table.getModel();
          InternalSector o_DMXDeviceInternalSector;
          try
          {
            int intIndex = table.convertRowIndexToModel(row);
            o_DMXDeviceInternalSector = o_DMXDeviceTableModel.getDMXDeviceInternalSector(intIndex);
          }
          catch (Exception e)
          {
            o_DMXDeviceInternalSector = null;
          }

          if (o_DMXDeviceInternalSector == null)
          {
            o_DMXDevice = null;
          }
          else
          {
            o_DMXDevice = o_DMXDeviceInternalSector.getDMXDevice();
          }
        }

        o_JComponent.setFont(table.getFont());

        if (o_DMXDevice != null)
        {
          if (o_DMXDevice.getDMXControlComponent_Dimmer() != null)
          {
            o_JComponent.setBorder(s_DimmerBorder);
          }
          else if (o_DMXDevice.getDMXControlComponent_Dimmer_Substitutes_Count() > 0)
          {
            o_JComponent.setBorder(s_DimmerSubstituteBorder);
          }
          else
          {
            // No dimmer at all
            o_JComponent.setBorder(s_NoDimmerBorder);
          }
        }
        else
        {
          o_JComponent.setBorder(s_NoDimmerBorder);
        }

        return o_JComponent;
      }
    }

    public static class CellRendererDMXUniverse extends TableCellEditorRenderer_ComboBox<DMXUniverse>
    {
      private static Border s_InvalidBorder = new LineBorder(Color.RED);
      public static final Border SELECTED_BORDER = new LineBorder(Color.BLUE);

      @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        JComponent o_Component = (JComponent) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        DMXDeviceTableModel o_DMXDeviceTableModel = (DMXDeviceTableModel) table.getModel();

        DMXDevice.InternalSector o_DMXDeviceInternalSector;
        try
        {
          int intIndex = table.convertRowIndexToModel(row);
          o_DMXDeviceInternalSector = o_DMXDeviceTableModel.getDMXDeviceInternalSector(intIndex);
        }
        catch (Exception e)
        {
          o_DMXDeviceInternalSector = null;
        }

        boolean boolValidAddress;
        if (o_DMXDeviceInternalSector == null)
        {
          boolValidAddress = false;
        }
        else
        {
          boolValidAddress = o_DMXDeviceInternalSector.getValidAddress();
        }

        if (!boolValidAddress)
        {
          o_Component.setBorder(s_InvalidBorder);
        }
        else
        {
          if (isSelected)
          {
            o_Component.setBorder(SELECTED_BORDER);
          }
          else
          {
            o_Component.setBorder(null);
          }
        }

        return o_Component;
      }
    }

    public static class CellRendererAddress extends TableCellEditorRenderer_Integer
    {
      private static Border s_InvalidBorder = new LineBorder(Color.RED);

      public CellRendererAddress()
      {
        super();
        this.setAllowNegativeNumbers(false);
      }

      @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        JComponent o_Component = (JComponent) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        DMXDeviceTableModel o_DMXDeviceTableModel = (DMXDeviceTableModel) table.getModel();

        DMXDevice.InternalSector o_DMXDeviceInternalSector;
        try
        {
          int intIndex = table.convertRowIndexToModel(row);
          o_DMXDeviceInternalSector = o_DMXDeviceTableModel.getDMXDeviceInternalSector(intIndex);
        }
        catch (Exception e)
        {
          o_DMXDeviceInternalSector = null;
        }

        boolean boolValidAddress;
        if (o_DMXDeviceInternalSector == null)
        {
          boolValidAddress = false;
        }
        else
        {
          boolValidAddress = o_DMXDeviceInternalSector.getValidAddress();
        }

        if (!boolValidAddress)
        {
          o_Component.setBorder(s_InvalidBorder);
        }
        else
        {
          o_Component.setBorder(null);
        }

        return o_Component;
      }
    }

    public static class CellRendererSolo extends TableCellEditorRenderer_String
    {
      public static Border s_Border = new LineBorder(Color.YELLOW);
      public static final Border SELECTED_BORDER = new LineBorder(Color.BLUE);

      public CellRendererSolo()
      {
        super();
        initMembers();
      }

      private void initMembers()
      {
      }

      @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        JLabel o_JComponent = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        DMXDevice o_DMXDevice;
        try
        {
          int intIndex = table.convertRowIndexToModel(row);
          DMXDeviceTableModel o_DMXDeviceTableModel = (DMXDeviceTableModel) table.getModel();
          o_DMXDevice = o_DMXDeviceTableModel.getDMXDevice(intIndex);
        }
        catch (Exception e)
        {
          o_DMXDevice = null;
        }

        o_JComponent.setText("");
        if (o_DMXDevice != null)
        {
          if ((o_DMXDevice.getIsDimmable()) && (o_DMXDevice.getSolo()))
          {
            o_JComponent.setBackground(Color.YELLOW);
            o_JComponent.setOpaque(true);
          }
          else
          {
            o_JComponent.setOpaque(false);
            o_JComponent.setBackground(Color.DARK_GRAY);
          }
        }



        o_JComponent.setFont(table.getFont());

        Border border = null;
        if (isSelected)
        {
          border = SELECTED_BORDER;
        }
        else
        {
          border = s_Border;
        }
        o_JComponent.setBorder(border);

        return o_JComponent;
      }
    }

    public static class CellRendererMute extends TableCellEditorRenderer_String
    {
      public static Border s_Border = new LineBorder(Color.PINK);
      public static final Border SELECTED_BORDER = new LineBorder(Color.BLUE);

      public CellRendererMute()
      {
        super();
        initMembers();
      }

      private void initMembers()
      {
      }

      @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        JLabel o_JComponent = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        DMXDevice o_DMXDevice;
        try
        {
          int intIndex = table.convertRowIndexToModel(row);
          DMXDeviceTableModel o_DMXDeviceTableModel = (DMXDeviceTableModel) table.getModel();
          o_DMXDevice = o_DMXDeviceTableModel.getDMXDevice(intIndex);
        }
        catch (Exception e)
        {
          o_DMXDevice = null;
        }

        o_JComponent.setText("");
        if (o_DMXDevice != null)
        {
          if ((o_DMXDevice.getIsDimmable()) && (o_DMXDevice.getMute()))
          {
            o_JComponent.setBackground(Color.PINK);
            o_JComponent.setOpaque(true);
          }
          else
          {
            o_JComponent.setOpaque(false);
            o_JComponent.setBackground(Color.DARK_GRAY);
          }
        }

        o_JComponent.setFont(table.getFont());

        Border border = null;
        if (isSelected)
        {
          border = SELECTED_BORDER;
        }
        else
        {
          border = s_Border;
        }
        o_JComponent.setBorder(border);

        return o_JComponent;
      }
    }

    public static class CellRendererActive extends TableCellEditorRenderer_String
    {
      public static Border s_BorderActivated = new LineBorder(Color.GREEN);
      public static Border s_BorderDeactivated = new LineBorder(Color.RED);
      public static final Border SELECTED_BORDER = new LineBorder(Color.BLUE);

      public CellRendererActive()
      {
        super();
        initMembers();
      }

      private void initMembers()
      {
      }

      @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        JLabel o_JComponent = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        DMXDevice o_DMXDevice;
        try
        {
          int intIndex = table.convertRowIndexToModel(row);
          DMXDeviceTableModel o_DMXDeviceTableModel = (DMXDeviceTableModel) table.getModel();
          o_DMXDevice = o_DMXDeviceTableModel.getDMXDevice(intIndex);
        }
        catch (Exception e)
        {
          o_DMXDevice = null;
        }

        o_JComponent.setText("");
        if (o_DMXDevice != null)
        {
          if (o_DMXDevice.getActive())
          {
            o_JComponent.setBackground(Color.GREEN);
            o_JComponent.setOpaque(true);
          }
          else
          {
            o_JComponent.setOpaque(true);
            o_JComponent.setBackground(Color.RED);
          }
        }

        o_JComponent.setFont(table.getFont());

        Border border = null;
        if (isSelected)
        {
          border = SELECTED_BORDER;
        }
        else
        {
          if (o_DMXDevice != null && o_DMXDevice.getActive())
          {
            border = s_BorderActivated;
          }
          else
          {
            border = s_BorderDeactivated;
          }
        }
        o_JComponent.setBorder(border);

        return o_JComponent;
      }
    }
  }

}
