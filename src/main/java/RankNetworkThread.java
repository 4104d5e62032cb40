/*
 * Runs one HTTP exchange with a ranking server on a background thread and leaves the outcome in
 * fields that callers read afterwards. start() resets state and spawns a thread whose run() calls
 * connect() to open the request, readResponse() to fetch the whole reply, and parseResponse() to
 * split a list reply into rank, names and scores. requestType picks the flow: 0 registers score
 * and then fetches the list, 1 fetches the list only, and 2 checks a points reply against
 * minusPoint and sets resultCode. state goes to 2 while connecting, 7 once a list is parsed and 4
 * on any failure or error reply.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class RankNetworkThread implements Runnable {
	/**
	 * Appended as the rankcode query parameter to both the register and the list requests.
	 */
	private int rankCode = 0;
	/**
	 * Points that a type 2 request deducts from networkPoint when networkPoint is at least this
	 * large.
	 */
	int minusPoint = 0;
	private Thread myThread;
	private String response;
	private HttpConnection connection;
	String[] resultFields;
	int networkPoint;

	/**
	 * Progress code polled by the caller: 0 after start(), 2 once connect() runs, 7 after a list
	 * is parsed, 4 on any failure.
	 */
	byte state;

	int requestType = 0;
	int score = 0;

	int resultCode = 0;

	int rank;
	int[] resultValues;
	int resultScore;
	
	public RankNetworkThread(String value, int rankCode) {
		// Six slots each: list entries fill indices 0 to 4, and resultFields[5] holds the first
		// record's name.
		this.resultFields = new String[6];
		this.resultValues = new int[6];
		this.rankCode = rankCode;
	}
	
	public final void start() {
		this.state = 0;
		this.myThread = new Thread(this);
		this.myThread.start();
	}

	// Fields are separated by "&*&" and records by "/*/"; a value ending in '-' means no data
	private void parseResponse(String response) {
		System.out.println(new StringBuffer("RecvData(String ").append(response).append(")").toString());
		// rankCounter counts records, fieldIndex is the position inside the current record, and
		// previousIndex is where the current field's text begins.
		int rankCounter = 0;
		int fieldIndex = 0;
		int previousIndex = 0;
		int length = response.length();

		if (this.requestType == 1 || this.requestType == 0) {
			int currentIndex;
			for (currentIndex = 0; currentIndex < length; ++currentIndex) {
				if (response.charAt(currentIndex) == '&' && response.substring(currentIndex, currentIndex + 3).equals("&*&")) {
					boolean noData = false;
					// The character just before the delimiter decides whether the field counts as
					// empty.
					if (response.substring(currentIndex - 1, currentIndex).equals("-")) {
						noData = true;
					}

					// Only the first record's leading field is kept, as rank; later records'
					// leading fields are skipped.
					if (fieldIndex == 0) {
						if (rankCounter == 0) {
							if (noData) {
								this.rank = 0;
							} else {
								this.rank = Integer.parseInt(response.substring(previousIndex, currentIndex));
							}
						}
					} else if (fieldIndex == 1) {
						if (rankCounter == 0) {
							this.resultFields[5] = response.substring(previousIndex, currentIndex);
						} else if (noData) {
							this.resultFields[rankCounter - 1] = "NO DATA";
						} else {
							this.resultFields[rankCounter - 1] = response.substring(previousIndex, currentIndex);
						}
					}

					++fieldIndex;
					// Steps past the rest of the three-character delimiter so the next field
					// starts right after it.
					currentIndex += 2;
					previousIndex = currentIndex + 1;
				} else if (response.charAt(currentIndex) == '/' && response.substring(currentIndex, currentIndex + 3).equals("/*/")) {
					boolean noData = false;
					if (response.substring(currentIndex - 1, currentIndex).equals("-")) {
						noData = true;
					}

					// The score is the third field of a record; record 0 fills resultScore and
					// record n fills resultValues[n-1].
					if (fieldIndex == 2) {
						if (rankCounter == 0) {
							if (noData) {
								this.resultScore = 0;
							} else {
								this.resultScore = Integer.parseInt(response.substring(previousIndex, currentIndex));
							}
						} else if (noData) {
							this.resultValues[rankCounter - 1] = 0;
						} else {
							this.resultValues[rankCounter - 1] = Integer.parseInt(response.substring(previousIndex, currentIndex));
						}
					}

					currentIndex += 2;
					previousIndex = currentIndex + 1;
					fieldIndex = 0;
					++rankCounter;
				}
			}

			boolean noData = false;
			if (response.substring(currentIndex - 1, currentIndex).equals("-")) {
				noData = true;
			}

			if (noData) {
				this.resultValues[rankCounter - 1] = 0;
			} else {
				this.resultValues[rankCounter - 1] = Integer.parseInt(response.substring(previousIndex, currentIndex));
			}


			// 7 tells the caller that a parsed list is ready.
			this.state = 7;
			
		} else if (this.requestType == 2) {
			System.out.println(new StringBuffer("nPoint_result  :::: ").append(this.resultCode).toString());
		}
	}

	public final void run() {
		try {
			if (this.connect()) {
				// A short pause before reading the reply.
				Thread.sleep(100L);
				this.response = this.readResponse();
				System.out.println(new StringBuffer("RESULT = ").append(this.response).toString());
				if (this.requestType == 0) {
					// For type 0, the register reply must be "OK" before the list URL is opened
					// and read.
					if (this.response.equals("OK")) {
						this.connection = (HttpConnection) Connector.open(new StringBuffer("http://rank-server.example/sports/d/member/rank_check.php?flag=list&uid=NULLGWDOCOMO&gcode=122&srank=1&rankcnt=5&rankcode=").append(this.rankCode).toString());
						this.response = this.readResponse();
						// Any of these server tokens means failure; all other text is treated as
						// list data.
						if (!this.response.equals("ERROR") && !this.response.equals("ERANK_NULL") && !this.response.equals("SRANK_NULL") && !this.response.equals("NOT_MEMBER") && !this.response.equals("GCODE_NULL") && !this.response.equals("NOT_NUMBER")) {
							this.parseResponse(this.response);
						} else {
							this.state = 4;
						}
					} else if (this.response.equals("NOT_MEMBER")) {
						System.out.println("??? ????. ( UID ?? )");
						this.state = 4;
					} else if (this.response.equals("ERROR")) {
						System.out.println("? ? ?? ?? ???.");
						this.state = 4;
					} else {
						System.out.println("???? ?? ???.");
						this.state = 4;
					}
				} else {
					if (this.requestType == 1) {
						if (!this.response.equals("ERROR") && !this.response.equals("ERANK_NULL") && !this.response.equals("SRANK_NULL") && !this.response.equals("NOT_MEMBER") && !this.response.equals("GCODE_NULL") && !this.response.equals("NOT_NUMBER")) {
							this.parseResponse(this.response);
						} else {
							this.state = 4;
						}
					} else {
						// For type 2, the first reply is the caller's current point balance.
						if (this.response != null) {
							this.networkPoint = Integer.parseInt(this.response);
							System.out.println(new StringBuffer("0 NETWORK POINT : ").append(this.networkPoint).toString());
						}

						System.out.println(new StringBuffer("1 NETWORK POINT : ").append(this.networkPoint).toString());
						// Only when the balance covers minusPoint is a second reply read; "OK"
						// sets resultCode 1 and deducts the points locally, and any other reply
						// sets resultCode 3 and state 4.
						if (this.networkPoint >= this.minusPoint) {
							this.response = this.readResponse();
							if (this.response.equals("OK")) {
								this.resultCode = 1;
								System.out.println(new StringBuffer("0 minus_point = OK ! : ").append(this.response).append(" , network_point? ").append(this.networkPoint).append(" ,minus_point? ").append(this.minusPoint).toString());
								this.networkPoint -= this.minusPoint;
								System.out.println(new StringBuffer("1 minus_point = OK ! : ").append(this.response).append(" , network_point? ").append(this.networkPoint).toString());
								this.parseResponse(this.response);
								System.out.println(new StringBuffer("2 minus_point = OK ! : ").append(this.response).toString());
							} else if (this.response.equals("NOT_MEMBER")) {
								this.resultCode = 3;
								this.state = 4;
								System.out.println("??? ????. ( UID ?? )");
							} else if (this.response.equals("ERROR")) {
								this.resultCode = 3;
								this.state = 4;
								System.out.println("? ? ?? ?? ???.");
							} else {
								this.resultCode = 3;
								this.state = 4;
								System.out.println("???? ?? ???.");
							}
						} else {
							// resultCode 2 marks a balance too low to cover minusPoint.
							this.resultCode = 2;
							this.parseResponse(this.response);
						}
					}

				}
			} else {
				this.state = 4;
				System.out.println("server connect fail!!");
			}

			System.out.println(new StringBuffer("socket : close !!!!!!!!   state ? ").append(this.state).toString());
		} catch (Exception e) {
			// Any exception, including a non-numeric reply reaching parseInt, ends the request
			// with state 4.
			this.state = 4;
			System.out.println(new StringBuffer("run exception : ").append(e).toString());
		}

	}

	// Opens the request's URL; requestType 2 names none
	private boolean connect() {
		switch (this.requestType) {
			case 0:
			case 1:
				System.out.println("connectToServer() ===> rank");
				break;
			case 2:
				System.out.println("connectToServer() ===> point");
				break;
			default:
				break;
		}

		try {
			this.state = 2;
			// Clears the previous request's outcome before a new one begins.
			this.resultCode = 0;
			if (this.requestType == 0) {
				this.connection = (HttpConnection) Connector.open(new StringBuffer("http://rank-server.example/sports/d/member/rank_check.php?flag=reg&uid=NULLGWDOCOMO&gcode=122&score=").append(this.score).append("&rankcode=").append(this.rankCode).toString());
			} else if (this.requestType == 1) {
				this.connection = (HttpConnection) Connector.open(new StringBuffer("http://rank-server.example/sports/d/member/rank_check.php?flag=list&uid=NULLGWDOCOMO&gcode=122&srank=1&rankcnt=5&rankcode=").append(this.rankCode).toString());
			}

			return true;
		} catch (Exception e) {
			this.state = 4;
			return false;
		}
	}

	// Reads the open connection's whole answer and closes it; null when it cannot be read
	private String readResponse() {
		String response = null;
		try {
			InputStream stream = this.connection.openInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int data;
			// Reads one byte at a time until read() returns -1 at end of stream.
			while ((data = stream.read()) >= 0) {
				baos.write(data);
			}
			stream.close();
			this.connection.close();
			// Decodes the bytes with the platform default charset.
			response = new String(baos.toByteArray());
	

		} catch (Exception err) {
			System.out.println(new StringBuffer("readHttpStream exp : ").append(err).toString());
		}

		return response;
	}
	
}
