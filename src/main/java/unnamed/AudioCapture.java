/*
 * Lazily created singleton that records 16-bit microphone audio on a background thread. Call
 * getInstance, then initRecorder, then startRecording. startRecording sets the shared recording
 * flag and starts a RecordingThread, which reads in a loop until stopRecording clears the flag,
 * and then stops the recorder. The thread keeps a decimated, bounded list of samples that lives
 * only inside its run method.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AudioCapture
{
	private final String tag = this.getClass().getSimpleName();
	private static AudioCapture instance;
	private int sampleRate = 22050;
	private AudioRecord audioRecord = null;
	private boolean recording;
	int bufferSize;

	private AudioCapture()
	{

	}

	public static AudioCapture getInstance()
	{
		if (instance == null)
		{
			instance = new AudioCapture();
		}
		return instance;
	}

	public AudioCapture initRecorder()
	{
		// Builds the AudioRecord only on the first call, and later calls reuse it.
		if (audioRecord == null)
		{
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

			int[] samplerates = new int[]{8000, 11025, 16000, 22050, 44100};
			// After the loop, bufferSize holds the minimum buffer of the last listed rate that
			// reports a positive size. That is 44100 if the device supports it. The recorder
			// itself is still created with the sampleRate field, which is 22050.
			for (int samplerate : samplerates)
			{
				int minbuffersize = AudioRecord.getMinBufferSize(samplerate, AudioFormat.CHANNEL_IN_DEFAULT,
						AudioFormat.ENCODING_PCM_16BIT);
				if (minbuffersize > 0)
				{
					bufferSize = minbuffersize;
				}
			}
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
					AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_DEFAULT, bufferSize);
		}
		return instance;
	}

	public void startRecording()
	{
		recording = true;
		new RecordingThread().start();
	}

	public void stopRecording()
	{
		recording = false;
	}

	class RecordingThread extends Thread
	{
		@Override
		public void run()
		{
			short[] buffer = new short[bufferSize];
			audioRecord.startRecording();
			Log.i(tag, "Audio Recording started");
			List<Short> bufferRecord = new ArrayList<>();
			while (recording)
			{
				try
				{
					int len = audioRecord.read(buffer, 0, bufferSize);
					int i = 0;
					while (i < len)
					{
						// Keeps every fifth sample. A read of 1000 samples keeps indices 0, 5, …
						// 995, which is 200 values.
						if (i % 5 == 0)
						{
							bufferRecord.add(buffer[i]);
						}
						i++;
					}

					// Caps the list at 6000 samples by dropping the oldest ones from the front.
					while (bufferRecord.size() > 6000)
					{
						bufferRecord.remove(0);
					}
					long curtime = System.currentTimeMillis();
					int curbuffersize = bufferRecord.size();
				}
				catch (Throwable t)
				{
					Log.e(tag, "Read write failed");
					t.printStackTrace();
				}
			}
			// Runs once the loop ends after stopRecording, and it stops the shared recorder, not
			// just this thread.
			audioRecord.stop();
		}
	}
}
