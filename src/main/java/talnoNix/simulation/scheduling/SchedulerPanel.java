/*
 * Shows the role names of the scheduler's activators in a list, with UP and DOWN buttons that move
 * the selected entry by one place. The list model is a new DefaultListModel that getEventList
 * fills once, at construction. Reordering it therefore changes only the displayed list, and the
 * list does not pick up activators added later.
 */
package talnoNix.simulation.scheduling;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

public class SchedulerPanel extends JPanel
{
	private ModulecoScheduler scheduler;
	private DefaultListModel listModel;
	private JButton downButton;
	private JList eventList;
	private JPanel jPanel1;
	private JButton upButton;

	public SchedulerPanel(ModulecoScheduler s) {
		scheduler = s;
		// This must run before initComponents, which installs this model into the JList.
		listModel = scheduler.getEventList();
		initComponents();
	}

	private void initComponents() {
		eventList = new JList();
		jPanel1 = new JPanel();
		upButton = new JButton();
		downButton = new JButton();

		//
		// SchedulerPanel
		//
		setLayout(new BorderLayout());

		setToolTipText("Scheduling");
		//
		// eventList
		//
		eventList.setBorder(new CompoundBorder());
		eventList.setModel(listModel);
		add(eventList, BorderLayout.CENTER);

		//
		// jPanel1
		//
		jPanel1.setLayout(new GridLayout(2,1,1,1));

		//
		// upButton
		//
		upButton.setText("UP");
		upButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveUpSelection();
			}
		});
		jPanel1.add(upButton);

		//
		// downButton
		//
		downButton.setText("DOWN");
		downButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveDownSelection();
			}
		});
		jPanel1.add(downButton);

		add(jPanel1, BorderLayout.EAST);

	}

	public void moveUpSelection() {
		int selectedIndex = eventList.getSelectedIndex();
		// Index 0 cannot move up, and -1 means nothing is selected; for example, index 2 is
		// removed and then reinserted at 1.
		if (selectedIndex > 0) {
			listModel.insertElementAt(listModel.remove(selectedIndex), selectedIndex - 1);
		}
	}

	public void moveDownSelection() {
		int selectedIndex = eventList.getSelectedIndex();
		// The last row cannot move down; with 4 entries, only indices 0 to 2 can move.
		if (selectedIndex >= 0 && selectedIndex < listModel.size() - 1) {
			listModel.insertElementAt(listModel.remove(selectedIndex), selectedIndex + 1);
		}
	}
}
