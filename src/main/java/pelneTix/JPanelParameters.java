/*
 * Shows the fields of the bean to launch with in an editable table. Hovering a row shows the
 * description XMLModelReader read for that field's name, and Validate hands control to
 * CentralControl.validateParameters.
 */
package pelneTix;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import pelneTix.XMLGuiReader.XMLModelReader;
import pelneTix.utils.BeanTableModel;

/**
 * The parameters of the model to launch, each with its description as tooltip, and the Validate
 * button that launches it.
 */
public class JPanelParameters extends JPanel {

	CentralControl centralControl;
	BeanTableModel beanTableModel;
	JTable jTable;
	JButton jButtonValidate = new JButton("Validate");

	public JPanelParameters(CentralControl centralControl, Object bean) {
		this.centralControl = centralControl;
		setLayout(new BorderLayout());
		beanTableModel = new BeanTableModel(bean);
		jTable = new JTable(beanTableModel) {
			public String getToolTipText(MouseEvent e) {
				int row = rowAtPoint(e.getPoint());
				// rowAtPoint gives -1 below the last row, and no tooltip is shown there.
				return row < 0 ? null : XMLModelReader.getDescription(beanTableModel.getField(row).getName());
			}
		};
		add(new JScrollPane(jTable), BorderLayout.CENTER);
		jButtonValidate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A cell still being edited holds its typed value only in the editor; stopping the
				// edit writes it to the bean before the parameters are validated.
				if (jTable.isEditing()) {
					jTable.getCellEditor().stopCellEditing();
				}
				JPanelParameters.this.centralControl.validateParameters();
			}
		});
		add(jButtonValidate, BorderLayout.SOUTH);
	}
}
