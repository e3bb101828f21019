//  framework: the panel type the mixer panels lay their controls on
package ToolsGraphics;

import javax.swing.JPanel;

public class JPanelBackground extends JPanel
{
}
