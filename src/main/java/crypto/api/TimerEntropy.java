package crypto.api;

/**
 *  An entropy class based on thread scheduling timing.
 *
 */
public class TimerEntropy
{

    volatile int ticks = 0;
    volatile boolean stopped = false;

    /**
     * Collects entropy from a counter incremented by a busy thread.
     *
     * @param len number of bytes to return
     * @param wholeBytes true to keep a whole byte per sample, false to keep one bit per sample
     * @return the collected bytes
     */
    public byte[] generate(int len, boolean wholeBytes)
    {
        byte[] retval = new byte[len];
        ticks = 0;
        stopped = false;

        //"time-based" thread that constantly increments a counter.
        Thread t = new Thread()
        {

            public void run()
            {
                while (!stopped)
                {
                    ticks++;
                }
            }
        };

        int i = 0;        
        int lastValue = 0;
        if (!wholeBytes)
        {
            len *= 8; // retrieve len bytes but only collect 1 bit of entropy from each sample
        }

        t.start();  //start counting the iteration
        try
        {
            Thread.sleep(5);
        }
        catch (InterruptedException ex)
        {
            Thread.currentThread().interrupt();
        }

        while (i < len)
        {
            //looking for a thread scheduling event to increment the tick if slept.
            while (ticks == lastValue)
            {
                try
                {
                    Thread.sleep(5);
                }
                catch (InterruptedException ex)
                {
                    Thread.currentThread().interrupt();
                }
            }
            lastValue = ticks;

            if (wholeBytes)
            {
                retval[i] = (byte) (lastValue & 0xFF);
            }
            else
            {
                retval[i / 8] <<= 1;
                retval[i / 8] |= lastValue & 0x01;
            }
            i++;
        }
        stopped = true;
        try
        {
            Thread.sleep(50);
        }
        catch (InterruptedException ex)
        {
            Thread.currentThread().interrupt();
        }
        return retval;
    }

} //End class
