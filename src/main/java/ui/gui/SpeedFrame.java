package ui.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
class SpeedFrame extends JFrame {
	
	final MainWindow owner;
	
	SpeedFrame (MainWindow owner) {
		super("Running Speed");
		this.owner = owner;
		
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		JLabel label = new JLabel("Running Speed",SwingConstants.CENTER);
		label.setFont(UI.labelFont);
		contentPane.add(label,BorderLayout.NORTH);
		// The slider ranges from 1 to 5000 and starts at 1500. The labels treat each 1000 units as
		// one second.
		final JSlider slider = new JSlider(1, 5000, 1500);
		Hashtable<Integer,JLabel> timesTable = new Hashtable<Integer,JLabel>();
		// The slider's minimum is 1, so the "0s" label is placed at 1 rather than 0.
		timesTable.put(1,new JLabel("0s"));
		for (int time = 1000; time <= 5000; time += 1000)
			timesTable.put(time,new JLabel(String.format("%ds",time/1000)));
		slider.setMajorTickSpacing(1000);
		slider.setLabelTable(timesTable);
		slider.setPaintLabels(true);
		slider.setPaintTicks(true);
		contentPane.add(slider,BorderLayout.CENTER);
		// The slider sets the milliseconds per instruction: the animation's while it is shown,
		// else the machine's; the starting value applies at once.
		ChangeListener speed = new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (owner.animation.isShown())
					owner.animation.setDuration(slider.getValue());
				else
					owner.settings.machine.setDuration(slider.getValue());
			}
		};
		slider.addChangeListener(speed);
		speed.stateChanged(null);
		
		// The frame becomes visible as soon as it is constructed, sized to its contents.
		pack();
		setVisible(true);
	}
}
