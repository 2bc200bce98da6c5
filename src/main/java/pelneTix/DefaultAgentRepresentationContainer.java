package pelneTix;

import javax.swing.Icon;
import javax.swing.JFileChooser;

import pelneTix.grapheco.CAgentRepresentationContainer;

/**
 * Concrete container with no file chooser, icon or default position; its setters ignore their
 * argument.
 */
public class DefaultAgentRepresentationContainer extends CAgentRepresentationContainer{

    public DefaultAgentRepresentationContainer() {
    }

  /**
   * getJFileChooser
   *
   * @return JFileChooser
   */
  public JFileChooser getJFileChooser() {
    return null;
  }

  /**
   * getIcon
   *
   * @return Icon
   */
  public Icon getIcon() {
    return null;
  }

  /**
   * setCentralControl
   *
   * @param centralControl CentralControl
   */
  public void setCentralControl(CentralControl centralControl) {
  }

  /**
   * getDefaultPosition
   *
   * @return String
   */
  public String getDefaultPosition() {
    return null;
  }

  /**
   * setDefaultPosition
   *
   * @param defaultPosition String
   */
  public void setDefaultPosition(String defaultPosition) {
  }
}
