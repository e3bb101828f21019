//  framework: byte images of the control models, for copies, disk space estimates and undo of settings
package LiveShowControlModels;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;

final class ModelStreams
{
	/** writes a model to a stream */
	interface Writer
	{
		void write(ObjectOutput p_Out) throws IOException;
	}

	/** reads a model from a stream */
	interface Reader
	{
		void read(ObjectInput p_In) throws IOException;
	}

	//  ##########################################################################
	/**
	*  writes a model into a byte array
	*  @param  p_Writer the model's write method
	*  @return byte[] the written bytes
	*/
	static byte[] toBytes(Writer p_Writer)
	{
		try
		{
			ByteArrayOutputStream o_Bytes = new ByteArrayOutputStream();
			ObjectOutputStream o_Out = new ObjectOutputStream(o_Bytes);
			p_Writer.write(o_Out);
			o_Out.close();
			return o_Bytes.toByteArray();
		}
		catch (IOException error)
		{
			throw new UncheckedIOException(error);
		}
	}

	//  ##########################################################################
	/**
	*  reads a model back from a byte array written by toBytes
	*  @param  p_Bytes the bytes
	*  @param  p_Reader the model's read method
	*/
	static void fromBytes(byte[] p_Bytes, Reader p_Reader)
	{
		try (ObjectInputStream o_In = new ObjectInputStream(new ByteArrayInputStream(p_Bytes)))
		{
			p_Reader.read(o_In);
		}
		catch (IOException error)
		{
			throw new UncheckedIOException(error);
		}
	}
}
