/*
 * Builds PKCS#12 keystore bytes from a PEM or DER certificate and an optional PEM private key,
 * with helpers that decode PEM blocks and read or write small DER structures by hand. buildPkcs12
 * calls parseX509Cert and parsePemPrivateKey. The key parser picks a path from the PEM label and,
 * for encrypted keys, falls back to decryptPbes2EncryptedPkcs8 when the provider lacks the named
 * algorithm. The DER readers share a one-element int array as a cursor and each advances it past
 * what it consumed, so calls must follow the field order of the structure. Every method is static
 * and keeps no state.
 */
package com.renmetor.android.player;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 证书相关底层工具：ASN.1 DER 构造、PEM 解析、PKCS#12 组装。
 *
 * <p>无实例状态、无日志，仅提供静态工具方法与 Cipher/KDF 组合用的辅助。</p>
 */
public final class CertUtils {

	private CertUtils() {
	}

	// ============================================================
	// ASN.1 DER 基础编码
	// ============================================================

	public static byte[] asn1Length(int len) {
		// Lengths 0 to 127 fit in a single short-form byte. Lengths 128 to 255 use 0x81 followed
		// by one length byte, so 200 encodes as 0x81 0xC8.
		if (len < 128) {
			return new byte[] { (byte) len };
		}
		if (len < 256) {
			return new byte[] { (byte) 0x81, (byte) len };
		}
		return new byte[] {};
	}

	/**
	 * Output is the tag, then the length bytes, then the content, so three bytes wrapped under tag
	 * 0x04 give 04 03 followed by those three bytes.
	 */
	public static byte[] asn1Wrap(byte tag, byte[] content) {
		byte[] lengthBytes = asn1Length(content.length);
		byte[] result = new byte[1 + lengthBytes.length + content.length];
		result[0] = tag;
		System.arraycopy(lengthBytes, 0, result, 1, lengthBytes.length);
		System.arraycopy(content, 0, result, 1 + lengthBytes.length, content.length);
		return result;
	}

	/**
	 * A first pass sizes the result so only one array is allocated, and the inputs are then copied
	 * in argument order.
	 */
	public static byte[] concat(byte[]... arrays) {
		int len = 0;
		for (byte[] a : arrays) {
			len += a.length;
		}

		byte[] result = new byte[len];
		int pos = 0;
		for (byte[] a : arrays) {
			System.arraycopy(a, 0, result, pos, a.length);
			pos += a.length;
		}
		return result;
	}

	// ============================================================
	// PKCS#12 组装
	// ============================================================

	/**
	 * 用 X.509 证书 + 私钥构建 PKCS12 字节流。
	 *
	 * @param keyBytes 私钥 PEM 字节；为 null 表示只装证书（不含私钥）
	 */
	public static byte[] buildPkcs12(String alias, byte[] cert, byte[] keyBytes, char[] password) throws Exception {
		X509Certificate x509 = parseX509Cert(cert);

		KeyStore ks = KeyStore.getInstance("PKCS12");
		// A KeyStore must be loaded before entries can be added, and loading from null creates an
		// empty store.
		ks.load(null, null);
		if (keyBytes != null) {
			PrivateKey key = parsePemPrivateKey(keyBytes, password);
			// One password decrypts the PEM key, protects the key entry and protects the stored
			// file.
			ks.setKeyEntry(alias, key, password, new Certificate[] { x509 });
		} else {
			// Without a key, the certificate is stored under the alias as a trusted-certificate
			// entry.
			ks.setCertificateEntry(alias, x509);
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ks.store(baos, password);
		return baos.toByteArray();
	}

	// ============================================================
	// PBES2 / PKCS#8 解密
	// ============================================================

	public static PrivateKey decryptPbes2EncryptedPkcs8(byte[] der, char[] password) throws Exception {
		// A single-element array lets the DER helpers advance a shared offset, and every read
		// below moves it forward.
		int[] pos = { 0 };

		// EncryptedPrivateKeyInfo ::= SEQUENCE {
		//   encryptionAlgorithm AlgorithmIdentifier,
		//   encryptedData OCTET STRING
		// }
		derExpect(der, pos, 0x30);
		// Outer SEQUENCE lengths are read only to step past them, because parsing continues inside
		// their content.
		derReadLen(der, pos);

		// AlgorithmIdentifier ::= SEQUENCE { algorithm OID, parameters }
		derExpect(der, pos, 0x30);
		derReadLen(der, pos);
		derExpect(der, pos, 0x06);
		int oidLen = derReadLen(der, pos);
		String pbes2Oid = derOid(der, pos[0], oidLen);
		pos[0] += oidLen;
		// Only one encryption-scheme OID is accepted, so any other outer algorithm is rejected
		// before further parsing.
		if (!pbes2Oid.equals("")) {
			throw new Exception("Unsupported encryption algorithm OID: " + pbes2Oid);
		}

		// PBES2-params ::= SEQUENCE { keyDerivationFunc, encryptionScheme }
		derExpect(der, pos, 0x30);
		derReadLen(der, pos);

		// keyDerivationFunc: AlgorithmIdentifier
		derExpect(der, pos, 0x30);
		derReadLen(der, pos);
		derExpect(der, pos, 0x06);
		int oidLen2 = derReadLen(der, pos);
		String pbkdf2Oid = derOid(der, pos[0], oidLen2);
		pos[0] += oidLen2;
		if (!pbkdf2Oid.equals("")) {
			throw new Exception("Unsupported KDF OID: " + pbkdf2Oid);
		}

		// PBKDF2-params ::= SEQUENCE { salt OCTET STRING, iterationCount INTEGER, ... }
		derExpect(der, pos, 0x30);
		int kdfParamsLen = derReadLen(der, pos);
		// The end offset of PBKDF2-params bounds the optional-field loop, so the loop stops before
		// the encryptionScheme that follows.
		int kdfParamsEnd = pos[0] + kdfParamsLen;

		derExpect(der, pos, 0x04);
		int saltLen = derReadLen(der, pos);
		byte[] salt = new byte[saltLen];
		System.arraycopy(der, pos[0], salt, 0, saltLen);
		pos[0] += saltLen;

		// iterationCount INTEGER
		derExpect(der, pos, 0x02);
		int iterationCountLen = derReadLen(der, pos);
		int iterationCount = derInt(der, pos[0], iterationCountLen);
		pos[0] += iterationCountLen;

		// prf / keyLength 都是 OPTIONAL；超过 kdfParams 末尾就放弃
		int keyLength = 0;
		String hmacOid = "";
		// Each optional element is read as a tag and then a length. An INTEGER sets the key
		// length, a SEQUENCE is the PRF AlgorithmIdentifier, and any other tag is skipped by its
		// length.
		while (pos[0] < kdfParamsEnd) {
			int optTag = der[pos[0]] & 0xFF;
			pos[0]++;
			int optLen = derReadLen(der, pos);

			if (optTag == 0x02) {
				keyLength = derInt(der, pos[0], optLen);
				pos[0] += optLen;
			} else if (optTag == 0x30) {
				int inner = pos[0];
				derExpect(der, pos, 0x06);
				int innerOidLen = derReadLen(der, pos);
				hmacOid = derOid(der, pos[0], innerOidLen);
				// Jumps to the end of the PRF SEQUENCE, so any parameters after its OID are
				// skipped without parsing.
				pos[0] = inner + optLen;
			} else {
				pos[0] += optLen;
			}
		}

		// encryptionScheme: AlgorithmIdentifier（含 IV 参数）
		derExpect(der, pos, 0x30);
		derReadLen(der, pos);
		derExpect(der, pos, 0x06);
		int encOidLen = derReadLen(der, pos);
		String cipherOid = derOid(der, pos[0], encOidLen);
		pos[0] += encOidLen;

		// For the CBC schemes selected below, the encryption parameters are read as an OCTET
		// STRING holding the IV.
		derExpect(der, pos, 0x04);
		int ivLen = derReadLen(der, pos);
		byte[] iv = new byte[ivLen];
		System.arraycopy(der, pos[0], iv, 0, ivLen);
		pos[0] += ivLen;

		// encryptedData OCTET STRING
		derExpect(der, pos, 0x04);
		int encDataLen = derReadLen(der, pos);
		byte[] encData = new byte[encDataLen];
		System.arraycopy(der, pos[0], encData, 0, encDataLen);

		String cipherAlgo;
		String kdfAlgo;
		String secretKeyAlgo;
		int keyLen;

		// The cipher OID picks the transformation and a default key size in bytes: AES at 32, 24
		// or 16, or triple DES at 24.
		if (cipherOid.equals("")) {
			cipherAlgo = "AES/CBC/PKCS5Padding";
			secretKeyAlgo = "AES";
			keyLen = 32;
		} else if (cipherOid.equals("")) {
			cipherAlgo = "AES/CBC/PKCS5Padding";
			secretKeyAlgo = "AES";
			keyLen = 24;
		} else if (cipherOid.equals("")) {
			cipherAlgo = "AES/CBC/PKCS5Padding";
			secretKeyAlgo = "AES";
			keyLen = 16;
		} else if (cipherOid.equals("")) {
			cipherAlgo = "DESede/CBC/PKCS5Padding";
			secretKeyAlgo = "DESede";
			keyLen = 24;
		} else {
			throw new Exception("Unsupported PBES2 cipher OID: " + cipherOid);
		}
		// keyLength 未提供时按算法默认
		if (keyLength > 0) {
			// An explicit keyLength from PBKDF2-params overrides the default, so a value of 16
			// replaces 32.
			keyLen = keyLength;
		}

		// The PRF OID selects the SecretKeyFactory algorithm name, and an unrecognised OID throws.
		if (hmacOid.equals("")) {
			kdfAlgo = "";
		} else if (hmacOid.equals("")) {
			kdfAlgo = "";
		} else if (hmacOid.equals("")) {
			kdfAlgo = "";
		} else {
			throw new Exception("" + hmacOid);
		}

		SecretKeyFactory skf = SecretKeyFactory.getInstance(kdfAlgo);
		// PBEKeySpec takes the key length in bits, so 32 bytes becomes 256.
		SecretKey pbkdf2Key = skf
				.generateSecret(new PBEKeySpec(password, salt, iterationCount, keyLen * 8));

		Cipher cipher = Cipher.getInstance(cipherAlgo);
		// The derived key bytes are rewrapped under the cipher's algorithm name so that Cipher
		// accepts them for CBC decryption with the parsed IV.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(pbkdf2Key.getEncoded(), secretKeyAlgo),
				new IvParameterSpec(iv));
		byte[] decrypted = cipher.doFinal(encData);

		// The decrypted bytes form a plain PKCS#8 PrivateKeyInfo, so the key algorithm is found by
		// trial.
		return generatePrivateKeyAuto(new PKCS8EncodedKeySpec(decrypted));
	}

	// ============================================================
	// 低层 DER 扫描辅助
	// ============================================================

	public static void derExpect(byte[] der, int[] pos, int expectedTag) throws Exception {
		// Reads the tag at the cursor, masked to 0 to 255, and advances by one only when it
		// matches. On a mismatch the cursor stays on the bad tag and the message reports its
		// offset.
		int tag = der[pos[0]] & 0xFF;
		if (tag != expectedTag) {
			throw new Exception("Expected DER tag 0x" + Integer.toHexString(expectedTag) + " at offset "
					+ pos[0] + " but got 0x" + Integer.toHexString(tag));
		}
		pos[0]++;
	}

	/**
	 * Accumulates the bytes big-endian and unsigned without moving any cursor. Bytes 08 00 give
	 * 2048, a leading 00 sign byte adds nothing, and with more than four bytes only the last four
	 * survive.
	 */
	public static int derInt(byte[] data, int start, int len) {
		int val = 0;
		for (int i = 0; i < len; i++) {
			val = (val << 8) | (data[start + i] & 0xFF);
		}
		return val;
	}

	public static String derOid(byte[] data, int start, int len) {
		StringBuilder sb = new StringBuilder();
		int first = data[start] & 0xFF;
		// The first byte packs two arcs as 40*X+Y, so 0x2A yields "1.2".
		sb.append(first / 40).append('.').append(first % 40);
		long val = 0;
		// Later arcs are base-128, with the high bit meaning that more bytes follow, so 0x86 0x48
		// gives (6<<7)|0x48 = 840.
		for (int i = 1; i < len; i++) {
			int b = data[start + i] & 0xFF;
			val = (val << 7) | (b & 0x7F);
			if ((b & 0x80) == 0) {
				sb.append('.').append(val);
				val = 0;
			}
		}
		return sb.toString();
	}

	/**
	 * The short form returns the byte itself. The long form 0x8n reads n following bytes
	 * big-endian, so 82 01 00 gives 256, and the cursor ends after the last length byte.
	 */
	public static int derReadLen(byte[] data, int[] pos) {
		int b = data[pos[0]++] & 0xFF;
		if ((b & 0x80) == 0) {
			return b;
		}
		int n = b & 0x7F;
		int result = 0;
		for (int i = 0; i < n; i++) {
			result = (result << 8) | (data[pos[0]++] & 0xFF);
		}
		return result;
	}

	// ============================================================
	// PEM 自适应解析
	// ============================================================

	/** 诊断用：把 PEM 块的前 60 字节转成可读预览，给抛出的异常信息用。 */
	public static String describePemBytes(byte[] pem) {
		// The preview is capped at 60 bytes. Printable ASCII is kept, CR and LF get their own
		// substitution, and other bytes become '.'.
		if (pem == null)
			return "null";
		StringBuilder sb = new StringBuilder();
		for (int i = 0, n = Math.min(pem.length, 60); i < n; i++) {
			int b = pem[i] & 0xFF;
			if (b == '\n' || b == '\r') {
				sb.append("");
			} else if (b >= 0x20 && b <= 0x7E) {
				sb.append((char) b);
			} else {
				sb.append('.');
			}
		}
		String hex = pem.length > 0 ? String.format("", pem[0] & 0xFF) : "";
		return "length=" + pem.length + " firstByte=0x" + hex + " preview='" + sb + "'";
	}

	/** 按顺序尝试多种算法生成 PrivateKey，全部失败才抛异常。 */
	public static PrivateKey generatePrivateKeyAuto(PKCS8EncodedKeySpec keySpec) throws Exception {
		// Tries each KeyFactory in array order and returns the first that accepts the spec,
		// reporting only the last failure's message.
		String[] algorithms = { "RSA", "", "DSA" };
		Exception lastErr = null;
		for (String algo : algorithms) {
			try {
				KeyFactory kf = KeyFactory.getInstance(algo);
				return kf.generatePrivate(keySpec);
			} catch (Exception e) {
				lastErr = e;
			}
		}
		throw new Exception("Failed to parse private key as RSA/EC/DSA: "
				+ (lastErr != null ? lastErr.getMessage() : "unknown"));
	}

	/**
	 * 解析 PEM 格式私钥字节，返回 {@link PrivateKey}。
	 *
	 * 支持的 PEM 类型：
	 *   ENCRYPTED PRIVATE KEY    (加密 PKCS#8)
	 *   PRIVATE KEY              (未加密 PKCS#8)
	 *   RSA PRIVATE KEY          (PKCS#1 RSA，会自动包装)
	 */
	public static PrivateKey parsePemPrivateKey(byte[] privateKey, char[] password) throws Exception {
		// 去掉 UTF-8 BOM 再做正则匹配
		byte[] clean = stripBom(privateKey);

		// The bytes are decoded as UTF-8 text so the pattern can find the first PEM block. Group 1
		// is the label and group 2 is the Base64 body.
		String text = new String(clean, StandardCharsets.UTF_8);
		Matcher matcher = Pattern
				.compile(
						"",
						Pattern.DOTALL)
				.matcher(text);
		if (!matcher.find()) {
			throw new Exception("No PEM block found in private key file ("
					+ describePemBytes(clean) + ")");
		}
		String bodyType = matcher.group(1).trim();
		String base64 = matcher.group(2).replaceAll("", "");
		byte[] der = Base64.decode(base64, Base64.DEFAULT);

		if ("ENCRYPTED PRIVATE KEY".equals(bodyType)) {
			// An empty password array is treated the same as null.
			if (password == null || password.length == 0) {
				throw new Exception("Private key is encrypted but no password was provided");
			}

			// On the standard path the provider resolves the algorithm from the
			// EncryptedPrivateKeyInfo. Only NoSuchAlgorithmException triggers the manual PBES2
			// parser, and other failures, such as a wrong password, propagate.
			try {
				// 使用 javax.crypto.EncryptedPrivateKeyInfo 解析加密 PKCS#8
				EncryptedPrivateKeyInfo epki = new EncryptedPrivateKeyInfo(der);
				SecretKeyFactory skf = SecretKeyFactory.getInstance(epki.getAlgName());
				SecretKey pbeKey = skf.generateSecret(new PBEKeySpec(password));
				Cipher cipher = Cipher.getInstance(epki.getAlgName());
				cipher.init(Cipher.DECRYPT_MODE, pbeKey, epki.getAlgParameters());
				return generatePrivateKeyAuto(epki.getKeySpec(cipher));
			} catch (NoSuchAlgorithmException nsae) {
				// 算法不可用时手动做 DER 扫描解密
				return decryptPbes2EncryptedPkcs8(der, password);
			}
		} else if ("PRIVATE KEY".equals(bodyType)) {
			// 未加密 PKCS#8，统一尝试各算法
			return generatePrivateKeyAuto(new PKCS8EncodedKeySpec(der));
		} else if ("RSA PRIVATE KEY".equals(bodyType)) {
			// PKCS#1 RSA - 包装为 PKCS#8 再交给 KeyFactory
			PKCS8EncodedKeySpec p8 = new PKCS8EncodedKeySpec(wrapPkcs1RsaInPkcs8(der));
			// Only RSA is attempted here because the PKCS#1 label already names the algorithm.
			KeyFactory kf = KeyFactory.getInstance("RSA");
			return kf.generatePrivate(p8);
		} else {
			throw new Exception("Unrecognized private key PEM format: '" + bodyType + "'");
		}
	}

	/**
	 * 解析 PEM 格式（或裸 DER）X.509 证书字节，返回 {@link X509Certificate}。
	 */
	public static X509Certificate parseX509Cert(byte[] cert) throws Exception {
		// 去掉 UTF-8 BOM
		byte[] clean = stripBom(cert);
		byte[] derBytes;

		String text = new String(clean, StandardCharsets.UTF_8);
		Matcher matcher = Pattern
				.compile(
						"",
						Pattern.DOTALL)
				.matcher(text);
		if (matcher.find()) {
			// The whole matched text, markers included, goes to CertificateFactory instead of
			// being Base64-decoded here.
			derBytes = matcher.group(0).getBytes(StandardCharsets.UTF_8);
		} else {
			// 无 PEM 标记：假设为裸 DER
			derBytes = clean;
		}

		CertificateFactory cf = CertificateFactory.getInstance("");
		try {
			// A parse error is rethrown with a byte preview of the input and the original
			// exception as its cause.
			return (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(derBytes));
		} catch (Exception e) {
			throw new Exception(
					"Failed to parse X.509 certificate (" + describePemBytes(clean)
							+ "): " + e.getMessage(), e);
		}
	}

	/** 剥离 UTF-8 BOM（EF BB BF）；不含 BOM 时原样返回。 */
	public static byte[] stripBom(byte[] data) {
		// Null and inputs shorter than three bytes are returned unchanged. With a BOM, a new array
		// without the first three bytes is returned; otherwise the same array comes back.
		if (data == null || data.length < 3) {
			return data;
		}
		if ((data[0] & 0xFF) == 0xEF &&
				(data[1] & 0xFF) == 0xBB &&
				(data[2] & 0xFF) == 0xBF) {
			byte[] clean = new byte[data.length - 3];
			System.arraycopy(data, 3, clean, 0, clean.length);
			return clean;
		}
		return data;
	}

	/**
	 * 将 PKCS#1 RSA 私钥手工包装为 PKCS#8 结构（SEQUENCE 内含 OCTET STRING）。
	 */
	public static byte[] wrapPkcs1RsaInPkcs8(byte[] pkcs1) {
		// Version and algorithm-identifier bytes precede the OCTET STRING inside the outer
		// SEQUENCE, in that order.
		byte[] version = new byte[] {};
		byte[] algId = new byte[] {};
		// privateKey = OCTET STRING containing PKCS#1 DER
		byte[] privateKeyOs = asn1Wrap((byte) 0x04, pkcs1);
		// PrivateKeyInfo = SEQUENCE
		return asn1Wrap((byte) 0x30, concat(version, algId, privateKeyOs));
	}
}
