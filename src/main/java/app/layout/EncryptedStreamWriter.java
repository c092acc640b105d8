package app.layout;

import app.codec.*;
import app.util.BitmapUtils;

public final class EncryptedStreamWriter
{
	public byte[] key;

	public Codec cipher;

	public int keyLength;

	public int mode;

	public RandomSource digest;

	public int headerLength;

	public int blockSize;

	public final Rc4Cipher createEncryptor(String userPassword, byte[] filePrivateKey)
	{

		byte[] password = CodePageEncoding.getUnicode().encode(userPassword != null ? userPassword : "");

		if (this.mode == 0x10001)
		{
			// Derive the key from the first 5 bytes of the password hash, repeated with the file salt
			this.headerLength = 5;
			this.blockSize = this.headerLength + 4 + 7;
			byte[] shared = ByteArrays.SHARED;
			this.key = BitArrays.transformAll(this.cipher = new BlockCodec(8), password);

			byte[] localKeyData = new byte[21 * 16];

			int index = 0;
			for (int round = 0; round < 16; round++)
			{

				index = round * 21;

				// First 5 bytes of the password hash
				BitArrays.copyArrayGeneric(this.key, 0, localKeyData, index, 5);

				// Add the file salt
				BitArrays.copyArrayGeneric(filePrivateKey, 0, localKeyData, index + 5, 16);
			}

			this.key = BitArrays.transformBytes(this.cipher, localKeyData, localKeyData.length);
		}
		else
		{
			// Derive the key from the file salt followed by the password
			this.headerLength = 20;
			this.blockSize = this.headerLength + 4;
			byte[] shared = ByteArrays.SHARED;
			this.cipher = new BlockCodec(1);

			// Combine the user password and the file private key
			byte[] localKeyData = new byte[password.length + filePrivateKey.length];

			// Add the file salt
			System.arraycopy(filePrivateKey, 0, localKeyData, 0, filePrivateKey.length);

			// Add the password
			BitArrays.copyArrayGeneric(password, 0, localKeyData, filePrivateKey.length, password.length);

			this.key = BitArrays.transformBytes(this.cipher, localKeyData, localKeyData.length);
		}
		Rc4Cipher encryptor = new Rc4Cipher();
		this.writeBlock(encryptor, 0);
		return encryptor;
	}

	public final void writeBlock(Rc4Cipher cipher, int blockNumber)
	{
		// Generate an encryption key for the current block we're processing
		byte[] blockKey = new byte[this.blockSize];
		BitArrays.copyArrayGeneric(this.key, 0, blockKey, 0, this.headerLength);

		// Split block number into 4 bytes (32 bits)
		byte[] blockBytes = BitmapUtils.toBytes(blockNumber);

		// Tack it onto our block encryption key
		BitArrays.copyArrayGeneric(blockBytes, 0, blockKey, this.headerLength, 4);

		// Hash the key and the block number
		blockKey = BitArrays.transformBytes(this.cipher, blockKey, this.headerLength + 4);

		// A 40-bit key keeps only its first 5 bytes
		if (this.keyLength == 40)
		{
			for (int i = this.keyLength / 8; i < blockKey.length; i++)
			{
				blockKey[i] = 0;
			}
		}

		// Rekey the cipher with the derived key
		cipher.InitRC4(blockKey, 16);
	}

	public final void writeEncryptedStream(Rc4Cipher cipher, CompoundFile doc, String entryName, int savedLength)
	{
		ByteAccumulator blobStream = doc.getRoot().getStream(entryName);
		if (blobStream == null)
		{
			return;
		}

		// Keep the leading bytes to restore them unencrypted at the end
		byte[] data = new byte[savedLength];
		blobStream.seek(0L);
		blobStream.read(data, 0, savedLength);

		blobStream.seek(0L);

		this.writeBlock(cipher, 0);

		byte[] buffer = new byte[16];
		int totalRead = 0, blockNumber = 0;
		while (totalRead < blobStream.getLength())
		{
			int read = blobStream.read(buffer, 0, buffer.length);//Continue reading the stream into a buffer...

			cipher.processBytes(buffer, 0, read, buffer);     //Encrypt the buffer in place

			blobStream.seek(blobStream.getPosition() - read); // Step back to overwrite the bytes just read

			blobStream.write(buffer, 0, read); //Then overwrite the old part of the stream using the fixed up data.

			totalRead += read;

			// Rekey after every 512 bytes
			if (totalRead % 512 == 0)
			{
				this.writeBlock(cipher, ++blockNumber);
			}
		}

		blobStream.seek(0L);

		blobStream.seek(0L);

		blobStream.write(data, 0, savedLength);
	}

	public EncryptedStreamWriter()
	{
		byte[] shared = ByteArrays.SHARED;
		this.digest = new DefaultRandomSource();
		this.mode = 0x10001;
	}
}
