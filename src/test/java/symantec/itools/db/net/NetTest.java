/*
 * Sends field values, an EOT trailer and multiplexed channel data through the wire format and
 * reads them back. wire captures what a field writes in memory and reopens it as input.
 * readNetData reads one byte, which must be 60, and then reads a NetData from the rest. The socket
 * test builds two channels on each end of a loopback connection. It checks that data reaches the
 * right channel and that closing the main channel closes the socket.
 */
package symantec.itools.db.net;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

class NetTest {

	static DataInputStream wire(NumberField field) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		field.writeData(new DataOutputStream(bytes));
		return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	}

	static NetData readNetData(DataInputStream in) throws Exception {
		assertEquals(60, in.readByte());
		NetData data = new NetData(0L);
		data.read(in);
		return data;
	}

	@Test
	void fieldValuesGoOverTheWireAndBack() throws Exception {
		BigInt big = new BigInt();
		// A new BigInt is null, and its string and object getters both return null.
		assertTrue(big.isNull());
		assertNull(big.getString());
		assertNull(big.getObject());
		// 5000000000 does not fit in an int, and getObject returns it as a Long.
		big.setString("5000000000");
		assertEquals(5000000000L, big.getObject());
		// setObject takes an Integer and widens it, so getLong gives 7.
		big.setObject(Integer.valueOf(7));
		assertEquals(7L, big.getLong());
		big.setObject(null);
		assertTrue(big.isNull());
		big.setLong(-1234567890123L);
		BigInt bigBack = new BigInt();
		bigBack.readData(readNetData(wire(big)));
		assertEquals(-1234567890123L, bigBack.getLong());
		assertEquals("-1234567890123", bigBack.getString());

		Bit bit = new Bit();
		assertTrue(bit.isNull());
		assertNull(bit.getObject());
		// The nonzero value 5 comes back as true after the round trip.
		bit.setInt(5);
		Bit bitBack = new Bit();
		bitBack.readData(readNetData(wire(bit)));
		assertTrue(bitBack.getBoolean());

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new EOT("done").write(new DataOutputStream(bytes));
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		// EOT.write sends the byte 50 before the length and the trailer, and this line reads that
		// byte off before eot.read.
		assertEquals(50, in.readByte());
		EOT eot = new EOT();
		eot.read(in);
		assertEquals(4, eot._length);
		assertEquals("done", eot._trailer);

		// a longer trailer is cut to the length it announces, and the stream stays in step
		bytes.reset();
		new EOT("trailer").write(new DataOutputStream(bytes));
		in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals(50, in.readByte());
		eot.read(in);
		assertEquals("trai", eot._trailer);
		// No written bytes are left, so read used up the whole seven-character trailer even though
		// it kept only four.
		assertEquals(0, in.available());
	}

	@Test
	void channelBlocksReachTheirPipeOverASocket() throws Exception {
		// Port 0 lets the system pick a free port. The client connects before accept is called,
		// and the backlog of 1 holds that connection until accept returns it.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
				Socket accepted = server.accept()) {
			IO clientMain = new IO(new MPlex(), new SocketWrapper(client), (short) 1);
			// Channel 2 is built on the writer of channel 1, so both channels share one socket.
			IO clientPipe = new IO(clientMain._writer, (short) 2);

			MPlex mplex = new MPlex();
			IO serverMain = new IO(mplex, new SocketWrapper(accepted), (short) 1);
			IO serverPipe = new IO(serverMain._writer, (short) 2);
			// Only the server registers channel 2, because the client side only writes.
			mplex.addChannel(serverPipe);

			// The pipe data is sent before the main data, yet main is read first. Each read still
			// gets its own 4 bytes, so data is split by channel and not by the order it arrives.
			clientPipe.getOutputStream().write("pipe".getBytes());
			clientMain.getOutputStream().write("main".getBytes());

			byte[] main = new byte[4];
			new DataInputStream(serverMain.getInputStream()).readFully(main);
			assertEquals("main", new String(main));
			byte[] pipe = new byte[4];
			new DataInputStream(serverPipe.getInputStream()).readFully(pipe);
			assertEquals("pipe", new String(pipe));

			// Closing the main channel also closes the accepted socket under it.
			serverMain.close();
			assertTrue(accepted.isClosed());
		}
	}
}
